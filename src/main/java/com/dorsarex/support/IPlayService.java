package com.dorsarex.support;

import android.os.IBinder;

/**
 * Binder interface. Stub receives and dispatches calls, and Proxy marshals them through an
 * IBinder.
 */
public interface IPlayService extends android.os.IInterface
{
	public static abstract class Stub extends android.os.Binder implements com.dorsarex.support.IPlayService
	{
		private static final java.lang.String DESCRIPTOR = "com.dorsarex.support.IPlayService";

		/**
		 * Each code is an offset from FIRST_CALL_TRANSACTION, and Stub and Proxy share them.
		 * Reordering or inserting one changes the wire protocol, so both ends of the binder must
		 * be built from the same list.
		 */
		static final int TRANSACTION_sendMessageWithId = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_sendMessage = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_isReady = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_isAvailable = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_isPurchased = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_isSubscribed = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_isOwned = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_isSignedIn = (IBinder.FIRST_CALL_TRANSACTION + 7);

		/**
		 * Construct the stub and attach it to the interface.
		 */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.dorsarex.support.IPlayService interface, generating a proxy if needed.
		 */
		public static com.dorsarex.support.IPlayService asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
				return null;

			// When the binder lives in this process, this returns the Stub itself and calls skip
			// parcelling. Otherwise a Proxy wraps it.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.dorsarex.support.IPlayService)))
				return ((com.dorsarex.support.IPlayService) iin);

			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				// Answers a descriptor query without enforcing the interface token.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_sendMessageWithId:
				{
					// Rejects a parcel whose interface token is not DESCRIPTOR. The Proxy writes
					// that token first.
					data.enforceInterface(DESCRIPTOR);

					// The read order must match the Proxy's write order exactly: int, string, then
					// the int flag.
					int requestCode = data.readInt();
					String eventName = data.readString();
					// Booleans travel as ints, and any nonzero value means true.
					boolean silent = (data.readInt() != 0);

					sendMessageWithId(requestCode, eventName, silent);

					reply.writeNoException();
					return true;
				}
				case TRANSACTION_sendMessage:
				{
					data.enforceInterface(DESCRIPTOR);

					// Fields are matched by position, not name. This value is what the Proxy
					// writes as message.
					String eventName = data.readString();
					String eventId = data.readString();
					boolean silent = (data.readInt() != 0);

					sendMessage(eventName, eventId, silent);

					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isReady:
				{
					data.enforceInterface(DESCRIPTOR);

					boolean flag = isReady();

					// The no-exception header must come before the result so that the Proxy's
					// readException consumes it before readInt.
					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isAvailable:
				{
					data.enforceInterface(DESCRIPTOR);

					boolean flag = isAvailable();

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isPurchased:
				{
					data.enforceInterface(DESCRIPTOR);

					String productId = data.readString();

					boolean flag = isPurchased(productId);

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isSubscribed:
				{
					data.enforceInterface(DESCRIPTOR);

					String productId = data.readString();

					boolean flag = isSubscribed(productId);

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isOwned:
				{
					data.enforceInterface(DESCRIPTOR);

					String productId = data.readString();

					boolean flag = isOwned(productId);

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isSignedIn:
				{
					data.enforceInterface(DESCRIPTOR);

					boolean flag = isSignedIn();

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
			}
			// Codes not handled above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.dorsarex.support.IPlayService
		{
			private android.os.IBinder remote;

			Proxy(android.os.IBinder remote)
			{
				this.remote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return remote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void sendMessageWithId(int requestCode, String eventName, boolean silent) throws android.os.RemoteException
			{
				// Parcels come from a shared pool. The finally block returns both even when
				// transact throws.
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeInt(requestCode);
					data.writeString(eventName);
					data.writeInt((silent ? 1 : 0));

					// Flags of 0 make a synchronous call, so the caller blocks until the other
					// side replies.
					remote.transact(TRANSACTION_sendMessageWithId, data, reply, 0);

					// Rethrows any exception that the Stub reported in the reply.
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void sendMessage(String eventName, String message, boolean silent) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeString(eventName);
					data.writeString(message);
					data.writeInt((silent ? 1 : 0));

					remote.transact(TRANSACTION_sendMessage, data, reply, 0);

					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isReady() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					remote.transact(TRANSACTION_isReady, data, reply, 0);

					reply.readException();

					// The Stub writes 1 or 0, and any nonzero value reads as true.
					flag = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return flag;

			}

			@Override
			public boolean isAvailable() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					remote.transact(TRANSACTION_isAvailable, data, reply, 0);

					reply.readException();

					flag = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return flag;
			}

			@Override
			public boolean isPurchased(String productId) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeString(productId);

					remote.transact(TRANSACTION_isPurchased, data, reply, 0);

					reply.readException();

					flag = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return flag;
			}

			@Override
			public boolean isSubscribed(String productId) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeString(productId);

					remote.transact(TRANSACTION_isSubscribed, data, reply, 0);

					reply.readException();

					flag = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return flag;
			}

			@Override
			public boolean isOwned(String productId) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeString(productId);

					remote.transact(TRANSACTION_isOwned, data, reply, 0);

					reply.readException();

					flag = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return flag;
			}

			@Override
			public boolean isSignedIn() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					remote.transact(TRANSACTION_isSignedIn, data, reply, 0);

					reply.readException();

					flag = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return flag;
			}
		}
	}

	/**
	 * Every method throws RemoteException when the binder has died or the transaction fails.
	 */
	public void sendMessageWithId(int requestCode, String eventName, boolean silent) throws android.os.RemoteException;

	public void sendMessage(String eventName, String message, boolean silent) throws android.os.RemoteException;

	public boolean isReady() throws android.os.RemoteException;

	public boolean isAvailable() throws android.os.RemoteException;

	public boolean isPurchased(String productId) throws android.os.RemoteException;

	public boolean isSubscribed(String productId) throws android.os.RemoteException;

	public boolean isOwned(String productId) throws android.os.RemoteException;

	public boolean isSignedIn() throws android.os.RemoteException;
}

/*
 * Defines a Binder interface for a service that plays sounds, speaks text and reports engine,
 * language and network state across processes. Stub is the service-side base: onTransact checks
 * the interface token, reads each call's arguments from the Parcel in a fixed order and dispatches
 * to the abstract methods. Proxy is the client side that asInterface returns for a remote binder.
 * Each Proxy method writes the token and its arguments in the same order, transacts, then reads
 * back any exception and the result. Booleans travel as ints, 1 or 0.
 */
package com.dorsarex.support;

import android.os.IBinder;

public interface IPlayService extends android.os.IInterface
{
	public static abstract class Stub extends android.os.Binder implements com.dorsarex.support.IPlayService
	{
		/**
		 * Every Proxy call writes this string as the interface token, and enforceInterface checks
		 * it in onTransact. Both sides must use the same string or calls fail.
		 */
		private static final java.lang.String DESCRIPTOR = "com.dorsarex.support.IPlayService";

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION. Proxy and Stub must be built with the
		 * same values, or a call runs the wrong case.
		 */
		static final int TRANSACTION_playSound = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_speak = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_wasNetworkAvailable = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_isEngineReady = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_canSpeak = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_isLanguageSupported = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_isLanguageInstalled = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_isNetworkAvailable = (IBinder.FIRST_CALL_TRANSACTION + 7);

		/**
		 * Construct the stub and attach it to the interface.
		 */
		public Stub()
		{
			// Registers this object so that queryLocalInterface in asInterface can return it
			// directly to callers in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.dorsarex.support.IPlayService interface, generating a proxy if needed.
		 */
		public static com.dorsarex.support.IPlayService asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
				return null;

			// A same-process binder yields the Stub itself, so calls skip marshalling. Any other
			// binder is wrapped in a Proxy.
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
				// Answers the framework's descriptor query with the interface name; no token check
				// applies here.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_playSound:
				{
					// Rejects the call when the token the Proxy wrote does not match DESCRIPTOR.
					data.enforceInterface(DESCRIPTOR);

					// The read order must match the write order in Proxy.playSound: int, string,
					// then the flag as an int.
					int soundId = data.readInt();
					String fileName = data.readString();
					// Any nonzero int counts as true, so a value of 1 from the Proxy gives true.
					boolean bigHeader = (data.readInt() != 0);

					playSound(soundId, fileName, bigHeader);

					// Writes the no-exception header that the Proxy's readException consumes
					// before it reads any result.
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_speak:
				{
					data.enforceInterface(DESCRIPTOR);

					// Fields are matched by position, not name. This value is what the Proxy
					// writes as languageCode.
					String text = data.readString();
					String languageCode = data.readString();
					boolean online = (data.readInt() != 0);

					speak(text, languageCode, online);

					reply.writeNoException();
					return true;
				}
				case TRANSACTION_wasNetworkAvailable:
				{
					data.enforceInterface(DESCRIPTOR);

					boolean flag = wasNetworkAvailable();

					reply.writeNoException();
					// The result follows the exception header. For example, true is sent as 1 and
					// read back by the Proxy as 0 != 1, which is true.
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isEngineReady:
				{
					data.enforceInterface(DESCRIPTOR);

					boolean flag = isEngineReady();

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_canSpeak:
				{
					data.enforceInterface(DESCRIPTOR);

					// This is the single string argument written by Proxy.canSpeak.
					String languageCode = data.readString();

					boolean flag = canSpeak(languageCode);

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isLanguageSupported:
				{
					data.enforceInterface(DESCRIPTOR);

					String languageCode = data.readString();

					boolean flag = isLanguageSupported(languageCode);

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isLanguageInstalled:
				{
					data.enforceInterface(DESCRIPTOR);

					String languageCode = data.readString();

					boolean flag = isLanguageInstalled(languageCode);

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
				case TRANSACTION_isNetworkAvailable:
				{
					data.enforceInterface(DESCRIPTOR);

					boolean flag = isNetworkAvailable();

					reply.writeNoException();
					reply.writeInt(flag ? 1 : 0);
					return true;
				}
			}
			// Codes not handled above are passed to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side implementation that forwards every call over the held binder; the binder is
		 * its only state.
		 */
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

			/**
			 * Returns the same descriptor the Stub checks. It is not one of the IPlayService
			 * methods.
			 */
			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void playSound(int soundId, String fileName, boolean bigHeader) throws android.os.RemoteException
			{
				// Parcels come from a pool and go back to it through recycle in the finally block,
				// even when transact or readException throws.
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeInt(soundId);
					data.writeString(fileName);
					data.writeInt((bigHeader ? 1 : 0));

					// Flag 0 makes this a two-way call, so the caller blocks until the Stub's
					// onTransact returns.
					remote.transact(TRANSACTION_playSound, data, reply, 0);

					// Rethrows on the client any exception the service wrote into the reply in
					// place of the no-exception header.
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void speak(String text, String languageCode, boolean online) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					// Written in the order the speak case of onTransact reads them: text,
					// languageCode, then online as 1 or 0.
					data.writeString(text);
					data.writeString(languageCode);
					data.writeInt((online ? 1 : 0));

					remote.transact(TRANSACTION_speak, data, reply, 0);

					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean wasNetworkAvailable() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				// Assigned only when the transact and reads succeed. Otherwise the exception
				// propagates after the finally block, so an unset flag is never returned.
				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					remote.transact(TRANSACTION_wasNetworkAvailable, data, reply, 0);

					reply.readException();

					// Must come after readException, because the reply starts with the exception
					// header.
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
			public boolean isEngineReady() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					remote.transact(TRANSACTION_isEngineReady, data, reply, 0);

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
			public boolean canSpeak(String languageCode) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					// The one argument, read by the canSpeak case of onTransact before the call is
					// dispatched.
					data.writeString(languageCode);

					remote.transact(TRANSACTION_canSpeak, data, reply, 0);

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
			public boolean isLanguageSupported(String languageCode) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					// Same single-string layout as canSpeak; only the transaction code differs.
					data.writeString(languageCode);

					remote.transact(TRANSACTION_isLanguageSupported, data, reply, 0);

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
			public boolean isLanguageInstalled(String languageCode) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					// Same single-string layout, sent with its own transaction code.
					data.writeString(languageCode);

					remote.transact(TRANSACTION_isLanguageInstalled, data, reply, 0);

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
			public boolean isNetworkAvailable() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();

				boolean flag;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);

					remote.transact(TRANSACTION_isNetworkAvailable, data, reply, 0);

					reply.readException();

					// Read after readException, as in the other boolean calls; 0 means false.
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
	 * A Stub subclass in the service implements these methods, and Proxy implements them on the
	 * client. Each one can throw RemoteException when the call crosses processes.
	 */
	public void playSound(int soundId, String fileName, boolean bigHeader) throws android.os.RemoteException;

	public void speak(String text, String languageCode, boolean online) throws android.os.RemoteException;

	public boolean wasNetworkAvailable() throws android.os.RemoteException;

	public boolean isEngineReady() throws android.os.RemoteException;

	public boolean canSpeak(String languageCode) throws android.os.RemoteException;

	public boolean isLanguageSupported(String languageCode) throws android.os.RemoteException;

	public boolean isLanguageInstalled(String languageCode) throws android.os.RemoteException;

	public boolean isNetworkAvailable() throws android.os.RemoteException;
}

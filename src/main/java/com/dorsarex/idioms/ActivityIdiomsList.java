/*
 * Shows the idioms of an IdiomRepository in a ListView: LoadTask builds or reloads the repository
 * and calls onRepositoryLoaded, while SearchTask filters it and calls onSearchComplete, and both
 * paths end in rebuilding or redrawing the adapter. The chosen row is kept in
 * Prefs.currentSelection, which the adapter, the click listener, the search collapse handler and
 * the reload path all read and write, and which is saved on pause. A bound play service is handed
 * to each expanded row, and the list is redrawn once its engine is ready or when its network
 * availability changes. Non-market editions validate a license through a broadcast, a bound
 * service or an activity result, and the KEY edition closes when validation cannot be done or
 * fails. Every onResume after the first load reloads the repository, and that reload also pushes a
 * widget update.
 */
package com.dorsarex.idioms;

import android.Manifest;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.dorsarex.support.IPlayService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityIdiomsList extends AdsActivity implements SearchTask.SearchListener, LoadTask.LoadListener {
	/**
	 * Request code for the validation activity that LicenseReceiver starts when binding fails;
	 * onActivityResult matches on it.
	 */
	private static final int REQUEST_VALIDATE = 1001;
	protected static final int REQUEST_PERMISSIONS = 1000;

	/**
	 * Stays null until the first successful load; onRepositoryLoaded uses null to tell a first
	 * load from a reload, and onResume only reloads once it is set.
	 */
	private IdiomRepository repository = null;
	private ProgressDialog progressDialog = null;
	private BroadcastReceiver networkReceiver = null;
	/**
	 * Created up front so the adapter can call getService() before binding finishes; it returns
	 * null until then.
	 */
	private PlayServiceConnection playConnection = new PlayServiceConnection();
	private LicenseReceiver licenseReceiver = null;

	private MenuItem searchMenuItem;
	/**
	 * The list instance last given to the adapter; onSearchComplete compares it by reference, not
	 * by content.
	 */
	private List<Idiom> shownIdioms = null;

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * The dialog opened here is dismissed in onRepositoryLoaded. The current repository is passed
	 * to LoadTask only on reload; the first load passes null.
	 */
	private void loadIdioms(boolean reload) {
		progressDialog = ProgressDialog.show(ActivityIdiomsList.this, "", getString(R.string.str_loading_header));
		new LoadTask(this).execute(reload ? repository : null);
	}

	/**
	 * The constructor does all the work. It resolves an activity for the validate action,
	 * registers this receiver for the same action, and binds that package's LicService, passing
	 * the caller's package name. If binding fails, it starts the activity for a result instead. If
	 * no activity resolves, the KEY edition closes at once. The verdict then arrives either here
	 * in onReceive or in onActivityResult.
	 */
	private class LicenseReceiver extends BroadcastReceiver {
		private LicenseServiceConnection serviceConnection = null;

		public LicenseReceiver() {
			Intent appIntent = new Intent("com.dorsarex.validate");
			final ActivityInfo activityInfo = appIntent.resolveActivityInfo(getPackageManager(), 0);

			if (activityInfo != null) {
				registerReceiver(this, new IntentFilter("com.dorsarex.validate"));

				serviceConnection = new LicenseServiceConnection();
				Intent serviceIntent = new Intent();
				serviceIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.packageName + ".LicService"));
				serviceIntent.putExtra("calling_package", getPackageName());
				if (!bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
					unbindService(serviceConnection);
					serviceConnection = null;
					startActivityForResult(appIntent, REQUEST_VALIDATE);
				}
			} else {
				if (AppConfig.edition == AppConfig.Edition.KEY) {
					finish();
				}
			}
		}

		/**
		 * Both callbacks are empty; the verdict comes back as the broadcast handled in onReceive,
		 * not over this binding.
		 */
		private class LicenseServiceConnection implements ServiceConnection {
			@Override
			public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// After the first validate broadcast the receiver unbinds and unregisters itself, so
			// later broadcasts are ignored; the field is cleared so onDestroy skips it.
			if (intent.getAction().equals("com.dorsarex.validate")) {
				checkVerdict(intent);

				if (serviceConnection != null) {
					unbindService(serviceConnection);
					serviceConnection = null;
				}

				unregisterReceiver(this);
				licenseReceiver = null;
			}
		}
	}

	/**
	 * A missing "verdict" extra counts as 0. A verdict of 0 (which also shows a toast) or 1906
	 * turns on the ad-free default and returns false; any other value returns true and closes the
	 * KEY edition. Example: 1906 sets defaultEnabled and returns false, so onActivityResult sees
	 * ad-free enabled and does not finish. A verdict of 5 finishes the activity inside this
	 * method.
	 */
	private boolean checkVerdict(Intent intent) {
		int verdict = intent.getIntExtra("verdict", 0);

		if (verdict == 0) {
			Toast.makeText(this, R.string.strUnregistered, Toast.LENGTH_SHORT).show();
		}

		if (verdict == 0 || verdict == 1906) {
			InAppProduct.PURCHASE_ADFREE.defaultEnabled = true;

			// With no restored selection, the KEY edition opens settings with SELECT_BOOK_EXTRA,
			// so ActivitySettings starts on its source-language page.
			if (Prefs.currentSelection == -1) {
				if (AppConfig.edition == AppConfig.Edition.KEY) {
					Intent settings = new Intent(this, ActivitySettings.class);
					settings.putExtra(ActivitySettings.SELECT_BOOK_EXTRA, true);
					startActivity(settings);
				}
			}

			return false;
		} else {
			if (AppConfig.edition == AppConfig.Edition.KEY) {
				finish();
			}

			return true;
		}
	}

	/**
	 * Holds the proxy for the play service. After connecting, it checks isEngineReady 50 ms later
	 * and then every 100 ms, and redraws the list once the engine is ready. Polling stops after a
	 * disconnect sets the service to null, or on a RemoteException.
	 */
	private class PlayServiceConnection implements ServiceConnection {
		private IPlayService service = null;

		public IPlayService getService() {
			return service;
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
			service = IPlayService.Stub.asInterface(serviceBinder);

			// ServiceConnection callbacks run on the main thread, so this Handler posts the
			// polling runnable to the UI thread.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (service != null) {
							if (service.isEngineReady()) {
								refreshList();
							} else {
								handler.postDelayed(this, 100);
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}, 50);
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {
			service = null;
		}
	}

	/**
	 * getView ignores convertView and always inflates a fresh row, so each row's layout is chosen
	 * anew. Example: with query "" and currentSelection 3, row 3 uses the bordered double layout
	 * and every other row uses the single layout. With query "cat", every row is double, and since
	 * typing set currentSelection to -1, none has a border.
	 */
	private BaseAdapter createAdapter(final List<Idiom> idioms, final String query) {
		return new BaseAdapter() {
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				View result;

				// query must not be null; showAll passes "".
				if (position == Prefs.currentSelection || query.length() > 0) {
					result = inflater.inflate(R.layout.list_item_double, parent, false);

					ListItemDoubleLabel listItem = (ListItemDoubleLabel)result;
					listItem.setPlayService(playConnection.getService());

					if (position == Prefs.currentSelection) {
						listItem.setBackgroundResource(R.drawable.list_round_border);
					}

					listItem.bind(idioms.get(position), query);
				} else {
					result = inflater.inflate(R.layout.list_item_single, parent, false);
					ListItemSingleLabel listItem = (ListItemSingleLabel)result;
					listItem.setHighlightedLabel(idioms.get(position).word, query);
				}

				return result;
			}

			@Override
			public int getCount() {
				return idioms.size();
			}

			@Override
			public Object getItem(int position) {
				return idioms.get(position);
			}
		};
	}

	/**
	 * Granted permissions are removed in place. The index only advances when nothing was removed,
	 * because remove shifts the later items down. Nothing is requested when all three are already
	 * granted.
	 */
	private void requestMissingPermissions() {
		ArrayList<String> permissions = new ArrayList<String>() {{
			add(Manifest.permission.ACCESS_NETWORK_STATE);
			add(Manifest.permission.INTERNET);
			add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}};

		for (int i = 0; i < permissions.size();) {
			if (ContextCompat.checkSelfPermission(this, permissions.get(i)) == PackageManager.PERMISSION_GRANTED) {
				permissions.remove(i);
			} else {
				++i;
			}
		}

		if (!permissions.isEmpty()) {
			String[] permissionsArray = new String[permissions.size()];
			permissions.toArray(permissionsArray);
			ActivityCompat.requestPermissions(this, permissionsArray, REQUEST_PERMISSIONS);
		}
	}

	/**
	 * Redraws the existing rows without a new adapter; it does nothing before the first adapter is
	 * set.
	 */
	private void refreshList() {
		ListView listView = (ListView)findViewById(R.id.list_view);
		BaseAdapter listAdapter = (BaseAdapter)listView.getAdapter();
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Collapsing an expanded search fires onMenuItemActionCollapse, which itself calls showAll, so
	 * showAll is called directly only when search is not open. The method then saves Prefs and
	 * broadcasts ACTION_UPDATE_WIDGET with every widget id, so AppWidget picks a new idiom from
	 * the new dictionary.
	 */
	private void onRepositoryReloaded() {
		getActionBar().setTitle(AppState.currentDictionary.appNameResId);

		if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
			searchMenuItem.collapseActionView();
		} else {
			showAll();
		}

		Prefs.save(getSharedPreferences("preferences", Context.MODE_PRIVATE));

		AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
		int[] allWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), AppWidget.class));
		Intent intent = new Intent(this, AppWidget.class);
		intent.setAction(AppWidget.ACTION_UPDATE_WIDGET);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
		sendBroadcast(intent);
	}

	/**
	 * The empty query returns every idiom synchronously, unlike the SearchTask used while typing.
	 */
	private void showAll() {
		onSearchComplete(repository.search(""), "");
	}

	/**
	 * A non-null result on the first load is stored, sets the title, lists everything and scrolls
	 * to the saved row, with -1 clamped to 0. A non-null result later keeps the existing field,
	 * which is the instance LoadTask was given, and goes through onRepositoryReloaded. A null
	 * result only restores the scroll position.
	 */
	@Override
	public void onRepositoryLoaded(IdiomRepository idiomRepository) {
		if (idiomRepository != null) {
			if (repository != null) {
				onRepositoryReloaded();
			} else {
				repository = idiomRepository;
				getActionBar().setTitle(AppState.currentDictionary.appNameResId);
				showAll();

				if (Prefs.currentSelection == -1) {
					Prefs.currentSelection = 0;
				}

				ListView listView = (ListView) findViewById(R.id.list_view);
				listView.setSelection(Prefs.currentSelection);
			}
		} else {
			if (Prefs.currentSelection == -1) {
				Prefs.currentSelection = 0;
			}

			ListView listView = (ListView)findViewById(R.id.list_view);
			listView.setSelection(Prefs.currentSelection);
		}

		// Closes the dialog that loadIdioms opened, whatever the outcome.
		progressDialog.dismiss();
	}

	@Override
	public void onSearchComplete(List<Idiom> idioms, String filter) {
		if (idioms == null) {
			return;
		}

		final ListView listView = (ListView)findViewById(R.id.list_view);
		final int listAdapterSize = listView.getAdapter() != null ? listView.getAdapter().getCount() : 0;
		if (listAdapterSize != idioms.size() || shownIdioms != idioms) {
			shownIdioms = idioms;
			listView.setAdapter(createAdapter(idioms, filter));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A click moves the selection, and the redraw turns the clicked row into the
					// expanded double layout before scrolling to it.
					Prefs.currentSelection = position;
                    ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                    listView.smoothScrollToPosition(Prefs.currentSelection);
				}
			});
		} else {
			((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (REQUEST_VALIDATE == requestCode) {
			// A non-OK result short-circuits before checkVerdict, so a null data is never read.
			// The KEY edition then closes unless ad-free was already enabled.
			if (resultCode != RESULT_OK || !checkVerdict(data)) {
				if (!InAppProduct.PURCHASE_ADFREE.defaultEnabled && AppConfig.edition == AppConfig.Edition.KEY) {
					finish();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The interstitial is requested before the default back handling closes the activity.
		showInterstitialAd();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_idioms_list);

		// Prefs must be loaded before anything below reads Prefs.currentSelection.
		Prefs.load(getSharedPreferences("preferences", Context.MODE_PRIVATE), this);

		requestMissingPermissions();

		// With no saved selection, the market edition uses the first asset file that
		// Phrasebook.fromDatabaseName recognizes as its dictionary; an IOException leaves the
		// dictionary unchanged. Other editions start license validation by creating
		// LicenseReceiver.
		if (AppConfig.edition == AppConfig.Edition.MARKET) {
			if (Prefs.currentSelection == -1) {
				AssetManager assets = getAssets();

				try {
					for (String file : assets.list("")) {
						Phrasebook type = Phrasebook.fromDatabaseName(file);
						if (type != null) {
							AppState.currentDictionary = type;
							break;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			licenseReceiver = new LicenseReceiver();
		}

		loadIdioms(false);

		// Binds ServicePlayer in this app's package, building its class name from IPlayService's
		// package; onDestroy unbinds it.
		Intent serviceIntent = new Intent();
		String servicePackageName = IPlayService.class.getPackage().getName();
		serviceIntent.setComponent(new ComponentName(getPackageName(), servicePackageName + '.' + "ServicePlayer"));
		bindService(serviceIntent, playConnection, Context.BIND_AUTO_CREATE);

		// On each connectivity broadcast, it loads an interstitial when the network info says
		// connected; a missing or mistyped extra throws inside the try and is only logged. It also
		// redraws the list when the play service reports that network availability differs from
		// before.
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					try {
						NetworkInfo ni = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
						if (ni.isConnected()) {
							loadInterstitialAd();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				IPlayService playService = playConnection.getService();
				if (playService != null) {
					try {
						if (playService.wasNetworkAvailable() != playService.isNetworkAvailable()) {
							refreshList();
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		};

		IntentFilter netInfoFilter = new IntentFilter();
		netInfoFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, netInfoFilter);

		if (AppConfig.edition == AppConfig.Edition.MARKET) {
			AppRater.onAppLaunch(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main_system, menu);

		searchMenuItem = menu.findItem(R.id.action_search);
		final ActivityIdiomsList activity = this;
		searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				final ListView listView = (ListView)findViewById(R.id.list_view);
				// Keeps the idiom in view across the collapse: it takes the selected row, or the
				// first visible one when none is selected, and finds that idiom's index in the
				// full list with indexOf. Example: row 2 of a filtered list holding the idiom at
				// full index 57 becomes currentSelection 57. The delayed setSelection runs after
				// showAll below has swapped in the full adapter.
				int focusedPos = Prefs.currentSelection != -1 ? Prefs.currentSelection : listView.getFirstVisiblePosition();
				Idiom focusedIdiom = focusedPos < listView.getAdapter().getCount() ? (Idiom)listView.getItemAtPosition(focusedPos) : null;

				if (focusedIdiom != null) {
					Prefs.currentSelection = repository.search("").indexOf(focusedIdiom);
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.setSelection(Prefs.currentSelection);
						}
					}, 100);
				}

				showAll();
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// Each expand clears the old query and installs a fresh listener.
				SearchView searchView = (SearchView)searchMenuItem.getActionView();
				searchView.setQuery("", false);

				searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {
						return false;
					}

					@Override
					public boolean onQueryTextChange(String filter) {
						// Typing a non-empty filter clears the selection, so no row gets the
						// bordered highlight; clearing the text keeps it.
						if (filter != null && !filter.isEmpty()) {
							Prefs.currentSelection = -1;
						}

						// Each change calls repository.cancel() before starting a new SearchTask;
						// its results come back through onSearchComplete.
						repository.cancel();

						SearchTask searchTask = new SearchTask(activity, repository);
						searchTask.execute(filter);
						return false;
					}
				});

				return true;
			}
		});

		MenuItem settings = menu.findItem(R.id.action_settings);
		settings.setIntent(new Intent(ActivityIdiomsList.this, ActivitySettings.class));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unbindService(playConnection);

		// licenseReceiver is already null if validation finished through onReceive.
		if (licenseReceiver != null) {
			if (licenseReceiver.isOrderedBroadcast()) {
				unregisterReceiver(licenseReceiver);
			}

			licenseReceiver = null;
		}

		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// save the current state
		SharedPreferences pref = getSharedPreferences("preferences", Context.MODE_PRIVATE);
		Prefs.save(pref);
	}

	/**
	 * AppState.dataReady is consumed once, showing an interstitial only in the market edition.
	 * Once a repository exists, every resume reloads it, for example after returning from
	 * settings.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (AppState.dataReady) {
			AppState.dataReady = false;

			if (AppConfig.edition == AppConfig.Edition.MARKET) {
				showInterstitialAd();
			}
		}

		if (repository != null) {
			loadIdioms(true);
		}
	}
}

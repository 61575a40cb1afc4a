/*
 * Lists sensors from SensorRegistry, filters them and reacts to connection events. onCreate reads
 * the intent extras, builds the list in code and registers for EventBus events until onDestroy.
 * onResume starts a scan and a refresh loop that rebuilds the list every second, and onPause stops
 * only that loop. A tap either shows SensorOperateFragment over the hidden list or starts a
 * connect and records pendingAddress. The ConnStateEvent handler then either assigns the sensor
 * and finishes with the address as result, or shows a toast.
 */
package com.ixbetia.bleui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.fragment.SensorOperateFragment;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import unnamed.BleConnectionManager;
import unnamed.ConnStateEvent;
import unnamed.LoadingDialog;
import unnamed.MatchDataManager;
import unnamed.MatchSetupManager;
import unnamed.Navigator;
import unnamed.PreferenceStore;
import unnamed.ProfileApi;
import unnamed.ScanManager;
import unnamed.SensorRegistry;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Scans and lists the sensors in range. Tapping the player's own connected sensor opens its menu
 * (SensorOperateFragment); tapping another connects it and, once connected, makes it the player's
 * sensor: the user's sensor_address for sign-up and the racket screen, the match slot for match
 * setup. Sensors held by the other match players ("device_address_list") are not offered.
 */
public class SensorManagerActivity extends BaseActivity {
    /**
     * Values of the "from_where" extra; a missing extra means FROM_RACKET_SENSOR. Only
     * FROM_MATCH_SETUP changes how assignSensor stores the choice; the other values update the
     * user profile.
     */
    public static final int FROM_LOGIN = 1;
    public static final int FROM_MATCH_SETUP = 2;
    public static final int FROM_RACKET_SENSOR = 3;

    private int fromWhere;
    private long userId;
    /**
     * The player's current sensor: tapping it opens the menu, and it is disconnected when another
     * sensor replaces it.
     */
    private String deviceAddress;
    /**
     * Null when the extra is absent, and then no sensor is filtered out.
     */
    private List<String> otherAddresses;
    /**
     * Address of the connect now waited on. Events for other addresses are ignored, and the field
     * is cleared on success or failure, so later events for it do nothing.
     */
    private String pendingAddress;

    private final List<ZeppSensor> sensors = new ArrayList<>();
    private ArrayAdapter<ZeppSensor> adapter;
    private View listLayout;
    private int containerId;
    private SensorOperateFragment operateFragment;
    private LoadingDialog loadingDialog;
    private final Handler handler = new Handler();
    /**
     * Re-posts itself every 1000 ms once posted; onPause removes it and onResume posts it again,
     * so the loop runs only while the screen is shown.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refreshList();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra("from_where", FROM_RACKET_SENSOR);
        // -1 when the extra is absent.
        userId = intent.getLongExtra("user_id", -1);
        deviceAddress = intent.getStringExtra("device_address");
        otherAddresses = intent.getStringArrayListExtra("device_address_list");

        FrameLayout root = new FrameLayout(this);
        // A generated id lets the fragment transaction use the root frame as its container.
        containerId = View.generateViewId();
        root.setId(containerId);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.s_connect_sensor);
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        list.addView(title);
        ListView listView = new ListView(this);
        // The adapter is backed by the sensors list itself, so refreshList only has to change that
        // list and call notifyDataSetChanged.
        adapter = new ArrayAdapter<ZeppSensor>(this, android.R.layout.simple_list_item_2, android.R.id.text1, sensors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ZeppSensor sensor = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(sensor.getName());
                // The second line shows the battery percentage when connected and the address
                // otherwise; it is rebuilt on every redraw, so the one-second refresh keeps the
                // battery figure current.
                boolean connected = BleConnectionManager.getInstance().getConnState(sensor.getAddress()) == ConnState.CONNECTED;
                ((TextView) row.findViewById(android.R.id.text2)).setText(connected
                        ? getString(R.string.str_common_connected) + "  " + BleConnectionManager.getInstance().getBattery(sensor.getAddress()) + "%"
                        : sensor.getAddress());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same sensors list the adapter shows.
                onSensorClick(sensors.get(position));
            }
        });
        list.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listLayout = list;
        root.addView(list);
        setContentView(root);

        // Registered from creation until onDestroy, so connection events still arrive while the
        // screen is paused.
        EventBus.getDefault().register(this);
        BleConnectionManager.getInstance().init(getApplicationContext(), MatchDataManager.getInstance());
        BleConnectionManager.getInstance().setRunning(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When startScan returns false a toast tells the user; the list still refreshes from
        // whatever SensorRegistry already holds.
        if (!ScanManager.getInstance().startScan()) {
            ToastUtil.show(this, getString(R.string.str_sensor_unable_connect_tip));
        }
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // onPause does not stop the scan started in onResume; the scan stops here.
        ScanManager.getInstance().stopScan();
        super.onDestroy();
    }

    private void refreshList() {
        // Rebuilt from scratch on each tick in the registry map's order, skipping null entries and
        // sensors held by the other match players.
        sensors.clear();
        for (ZeppSensor sensor : SensorRegistry.getInstance().getActiveSensors().values()) {
            if (sensor != null && (otherAddresses == null || !otherAddresses.contains(sensor.getAddress()))) {
                sensors.add(sensor);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onSensorClick(ZeppSensor sensor) {
        String address = sensor.getAddress();
        // The menu opens only when the tapped sensor is the player's current one and the manager
        // knows its address; otherwise even the current sensor takes the connect path.
        if (address.equals(deviceAddress) && BleConnectionManager.getInstance().isKnownAddress(address)) {
            Bundle args = new Bundle();
            args.putString("device_address", address);
            args.putString("name", sensor.getName());
            args.putLong("user_id", userId);
            operateFragment = new SensorOperateFragment();
            operateFragment.setArguments(args);
            getFragmentManager().beginTransaction().add(containerId, operateFragment).commit();
            // The fragment lies over the hidden list; goBack and backToSensorList undo both steps.
            listLayout.setVisibility(View.GONE);
            return;
        }
        // Set before connectSensor so the answering event is matched. Tapping another sensor
        // before an answer comes replaces the address, and the first sensor's events are then
        // ignored.
        pendingAddress = address;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        BleConnectionManager.getInstance().connectSensor(address);
    }

    public void onEventMainThread(ConnStateEvent event) {
        if (pendingAddress == null || !pendingAddress.equals(event.address)) {
            return;
        }
        // On success the dialog closes, the sensor is assigned, and the address is returned to the
        // caller as "device_address".
        if (event.state == ConnState.CONNECTED) {
            pendingAddress = null;
            loadingDialog.dismiss();
            assignSensor(event.address);
            setResult(Activity.RESULT_OK, new Intent().putExtra("device_address", event.address));
            finish();
        } else if (event.state == ConnState.ERROR || event.state == ConnState.DISCONNECTED) {
            pendingAddress = null;
            loadingDialog.dismiss();
            ToastUtil.show(this, getString(R.string.str_sensor_unable_connect_tip));
        }
    }

    /**
     * A player's sensor replaces his previous one, which is let go.
     */
    private void assignSensor(String address) {
        // The previous sensor is dropped only when it differs, so reconnecting the same sensor
        // keeps its link.
        if (deviceAddress != null && !deviceAddress.equals(address)) {
            BleConnectionManager.getInstance().disconnectSensor(deviceAddress);
        }
        // Match setup records the sensor in its player slot as connected and does not touch the
        // user profile.
        if (fromWhere == FROM_MATCH_SETUP) {
            MatchSetupManager.getInstance().assignSensor(userId, address, ConnState.CONNECTED);
            return;
        }
        UpdateUserRequest request = new UpdateUserRequest();
        UpdateUserRequest.Settings settings = new UpdateUserRequest.Settings();
        settings.sensor_address = address;
        request.setSettings(settings);
        // The profile update runs on the io scheduler, and its response is not read here.
        new ProfileApi().updateUserRemote(userId, request)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UpdateUserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UpdateUserResponse response) {
                    }
                });
        // These run at once and do not wait for the remote update to finish.
        UserSession.getInstance().refreshUser(userId);
        PreferenceStore.getInstance().putBoolean(R.string.pref_is_connected_sensor, true);
    }

    public void goBack() {
        // Back from the menu returns to the list; back from the list closes the screen.
        if (operateFragment != null) {
            backToSensorList();
        } else {
            finish();
        }
    }

    public void backToSensorList() {
        if (operateFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved.
            getFragmentManager().beginTransaction().remove(operateFragment).commitAllowingStateLoss();
            operateFragment = null;
        }
        listLayout.setVisibility(View.VISIBLE);
        // Refreshes at once so the list is current without waiting for the next tick.
        refreshList();
    }

    public void openFirmwareUpdate(String address, String name) {
        Navigator.openFirmwareUpdate(this, address);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}

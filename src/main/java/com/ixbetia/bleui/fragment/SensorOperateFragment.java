/*
 * Shows the operation menu for one BLE sensor, chosen by the device_address argument, with its
 * name as the title, its battery level and a list of actions. The actions are forget, rename,
 * firmware update (only when the sensor is ready) and restart. buildMenuItems decides the position
 * of each action, and onItemClick matches clicks against those positions. Rename writes the
 * trimmed name's bytes to the device behind a loading dialog that closes after ten seconds at
 * most; a SensorNameUpdateEvent then stores the name in SensorRegistry and returns to the sensor
 * list. EventBus events arrive only between onResume and onPause, and a disconnect of this address
 * also returns to the list.
 */
package com.ixbetia.bleui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.BaseFragment;
import unnamed.MatchSetupManager;
import unnamed.ProfileApi;
import unnamed.LoadingDialog;
import unnamed.PathUtils;
import de.greenrobot.event.EventBus;
import unnamed.BleConnectionManager;
import unnamed.SensorRegistry;
import unnamed.UserSession;
import unnamed.SensorNameUpdateEvent;
import unnamed.ConnStateEvent;
import unnamed.NameValidator;
import unnamed.SensorOperateAdapter;
import unnamed.SensorOperateItem;
import unnamed.ForgetSensorDialog;

public class SensorOperateFragment extends BaseFragment implements View.OnClickListener, SensorOperateAdapter.OnItemClickListener {


    /**
     * These view fields are assigned by SensorOperateFragment_ViewBinding, so they are null before
     * binding and are set back to null by unbind.
     */
    @BindView(com.ixbetia.ble.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_sensor_left)
    ImageView mIvLeft;
    @BindView(R.id.rv_listview)
    RecyclerView mRecyclerView;

    private SensorOperateAdapter adapter;

    @BindView(R.id.tv_battery)
    TextView mTvBattery;

    /**
     * Defaults for when no arguments bundle is given; userId -1 is compared with the session
     * user's id when the sensor is forgotten.
     */
    private String sensorName = "";
    private String deviceAddress = "";
    private long userId = -1;
    /**
     * Edit field of the most recent rename dialog; the name-update event handler reads the new
     * name from it, not from the event.
     */
    private EditText nameEditText;
    private ForgetSensorDialog forgetDialog;
    private LoadingDialog loadingDialog;

    // menu item positions
    private final int forgetIndex = 0;
    private final int editIndex = 1;
    /**
     * A value of -1 matches no adapter position; buildMenuItems sets firmwareIndex and
     * restartIndex according to whether the sensor is ready.
     */
    private int firmwareIndex = -1;
    private int restartIndex = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sensoroperate, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the onEventMainThread handlers run only while
        // the fragment is resumed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again re-arms the single name update, and the title is read
            // again from SensorRegistry because a rename may have changed it. The local variable
            // shadows the field, so the field keeps the argument value that is passed to firmware
            // update.
            nameSubmitted = false;
            String sensorName = SensorRegistry.getInstance().getSensorName(deviceAddress);
            mTvTitle.setText(sensorName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle bundle = getArguments();

        if (bundle != null) {
            // All three values come from the arguments bundle under these keys; a missing bundle
            // leaves the defaults in place.
            deviceAddress = bundle.getString("device_address");
            sensorName = bundle.getString("name");
            userId = bundle.getLong("user_id", -1);
        }


        mTvTitle.setText(sensorName);
        mIvLeft.setImageResource(R.drawable.topnav_back_dark);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        // deviceAddress must already be set here, because buildMenuItems checks readiness for this
        // address and fixes the click positions.
        adapter = new SensorOperateAdapter(buildMenuItems(), this);
        mRecyclerView.setAdapter(adapter);


        int battery = BleConnectionManager.getInstance().getBattery(deviceAddress);

        SensorRegistry.getInstance().getSensor(deviceAddress);
        // For a battery value of 80 the label ends in " 80 %".
        mTvBattery.setText(getString(R.string.g_sensorbettery) + " " + battery + " %");
    }


    /**
     * The list is always forget (0), then edit (1). If the sensor is ready, firmware update (2)
     * and restart (3) follow; otherwise only restart (2) follows, and firmwareIndex keeps its
     * value, which is -1 on the first build.
     */
    private List<SensorOperateItem> buildMenuItems() {

        List<SensorOperateItem> items = new ArrayList<>();
        // forget, edit, firmware update (only when the sensor is ready), restart

        SensorOperateItem sensorForgetItem = new SensorOperateItem();
        sensorForgetItem.iconRes = R.drawable.sensordisconnect;
        sensorForgetItem.title = PathUtils.formatText(getString(R.string.str_common_forget_sensor));
        items.add(sensorForgetItem);

        SensorOperateItem sensorEditItem = new SensorOperateItem();
        sensorEditItem.iconRes = R.drawable.edit_dark;
        sensorEditItem.title = getString(R.string.sensor_edit_name);
        items.add(sensorEditItem);


        if (BleConnectionManager.getInstance().isSensorReady(deviceAddress)) {
            addFirmwareUpdateItem(items);
            firmwareIndex = 2;
            restartIndex = 3;
        } else {
            restartIndex = 2;
        }

        // sensor restart
        SensorOperateItem sensorRestartItem = new SensorOperateItem();
        sensorRestartItem.iconRes = R.drawable.sensor_restart;
        sensorRestartItem.title = getString(R.string.s_restart_sensor);
        items.add(sensorRestartItem);

        return items;
    }


    /**
     * This assumes forget and edit are already in the list, so the new item lands at position 2.
     */
    private void addFirmwareUpdateItem(List<SensorOperateItem> items) {

        SensorOperateItem updateFirmwareItem = new SensorOperateItem();
        updateFirmwareItem.iconRes = R.drawable.sensorfirmwareupdateicon;
        updateFirmwareItem.title = getString(R.string.str_common_firmware_update);
        items.add(updateFirmwareItem);

        firmwareIndex = 2;
    }


    /**
     * The cast requires the host activity to be SensorManagerActivity.
     */
    @OnClick(R.id.iv_sensor_left)
    public void onLeftClick() {
        ((SensorManagerActivity) getActivity()).goBack();
    }

    /**
     * Checks run in order forget, edit, firmware, restart. When the sensor is not ready,
     * firmwareIndex is -1, so position 2 falls through to restart.
     */
    @Override
    public void onItemClick(int position) {
        if (position == forgetIndex) {
            //forget sensor
            forgetDialog = new ForgetSensorDialog(getActivity(), this);
            forgetDialog.show();

        } else if (position == editIndex) {
            //edit sensor name
            showEditNameDialog();

        } else if (position == firmwareIndex) {
            //upload sensor firmware
            ((SensorManagerActivity) getActivity()).openFirmwareUpdate(deviceAddress, sensorName);
        } else if (position == restartIndex) {
            showRestartDialog();
        }
    }

    private CommonMoreDialog restartDialog;

    private void showRestartDialog() {
        // The dialog is created once and then reused on later clicks.
        if (restartDialog == null) {
            restartDialog = new CommonMoreDialog(getActivity(), 1,
                    CommonMoreDialog.ButtonTextColorMode.LAST_TEXT_COLOR_DIFFER_WITH_OTHERS);
            restartDialog.setButtonText(0, getResources().getText(R.string.s_restart_sensor).toString());
            restartDialog.setButtonOnClickListener(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissRestartDialog();

                    // The restart is not done here; the result carries the restart flag and the
                    // address back to whoever started the activity.
                    Intent intent = new Intent();
                    intent.putExtra("param_restart_sensor", true);
                    intent.putExtra("device_address", deviceAddress);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
        restartDialog.show();
    }

    private void dismissRestartDialog() {
        if (restartDialog != null && restartDialog.isShowing()) {
            restartDialog.dismiss();
        }
    }


    /**
     * Each call builds a new dialog and replaces nameEditText, so the event handler reads the most
     * recently shown field.
     */
    private void showEditNameDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_edit_sensorname, null);
        nameEditText = (EditText) view.findViewById(R.id.et_name);
        builder.setView(view);
        builder.setPositiveButton(R.string.s_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is trimmed before checking. If NameValidator.isValid rejects it, the
                // failure dialog offers a retry that opens this dialog again.
                String valueText = nameEditText.getText().toString().trim();
                if (NameValidator.isValid(valueText)) {
                    showLoadingWithTimeout();
                    // The rename is only sent here; the loading dialog is closed by
                    // SensorNameUpdateEvent or by the timeout.
                    BleConnectionManager.getInstance().sendData(deviceAddress, valueText.getBytes());
                } else {
                    dialog.dismiss();
                    showRenameFailedDialog(valueText);
                }
            }
        });
        builder.setNegativeButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showRenameFailedDialog(String name) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.applyConfirmStyle();
        // A trimmed name that is not empty gives the message with that name in it; an empty one
        // (for example input of only spaces) gives the general message.
        dialog.showConfirm(getResources().getString(R.string.sensor_rename_failed),
                !TextUtils.isEmpty(name)
                        ? getString(R.string.sensor_var_rename_failed_01, name)
                        : getString(R.string.sensor_rename_failed_02),
                getResources().getString(R.string.str_common_retry),
                new ConfirmDialog.ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        showEditNameDialog();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSecondary() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Each call creates a new dialog and overwrites loadingDialog. The timer fires once after
     * 10000 ms, and dismissLoadingDialog does nothing if the dialog has already been closed.
     */
    private void showLoadingWithTimeout() {

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.getMessageView().setVisibility(View.GONE);
        loadingDialog.show();

        Observable.timer(10000, TimeUnit.MILLISECONDS).
                subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dismissLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause also finishes the host activity.
        EventBus.getDefault().unregister(this);
        getActivity().finish();
    }

    public void onEventMainThread(ConnStateEvent cse) {
        // Only a disconnect of this fragment's own sensor is handled; events for other addresses
        // are ignored.
        if (cse.state == ConnState.DISCONNECTED && cse.address.equals(deviceAddress)) {
            if (loadingDialog != null) loadingDialog.dismiss();
            ((SensorManagerActivity) getActivity()).backToSensorList();

        }
    }

    /**
     * Set by the first handled name update, so repeated updates are ignored until
     * onHiddenChanged(false) clears it.
     */
    boolean nameSubmitted = false;

    public void onEventMainThread(SensorNameUpdateEvent psue) {
        // The loading dialog closes on any update event. The name is stored only if a rename
        // dialog has been opened and no update has yet been handled.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (psue != null && nameEditText != null && !nameSubmitted) {
            nameSubmitted = true;
            String valueText = nameEditText.getText().toString().trim();
            SensorRegistry.getInstance().setSensorName(deviceAddress, valueText);
            ((SensorManagerActivity) getActivity()).backToSensorList();
        }
    }

    /**
     * forget 的点击
     */
    @Override
    public void onClick(View v) {

        // Runs when the forget dialog is confirmed. It disconnects, clears the server binding if
        // needed and clears the match-setup address. The loading dialog then waits for the
        // disconnect event, which returns to the list, or for the ten-second timeout.
        if (forgetDialog != null) {
            forgetDialog.dismiss();
        }
        //forget or unbind sensor from User
        BleConnectionManager.getInstance().disconnectSensor(deviceAddress);

        // The server binding is cleared only when the session user is the user in the arguments;
        // the default -1 is compared like any other id.
        if (UserSession.getInstance().getCurrentUser().getSId() == userId) {
            unbindSensorFromUser();
        }
        MatchSetupManager.getInstance().clearSensorAddress(deviceAddress);

        showLoadingWithTimeout();
    }


    private void unbindSensorFromUser() {


        // An empty sensor_address in the settings is what clears the binding. The call runs on the
        // io scheduler, and its results and errors are ignored.
        UpdateUserRequest request = new UpdateUserRequest();
        UpdateUserRequest.Settings settings = new UpdateUserRequest.Settings();
        settings.sensor_address = "";
        request.setSettings(settings);
        ProfileApi userManager = new ProfileApi();


        userManager.updateUserRemote(userId, request).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new Subscriber<UpdateUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UpdateUserResponse updateUserResponse) {

                    }
                });
    }

}

/*
 * Builds the Bluetooth step from the shared set-up layout. The back arrow pops the back stack, the
 * right top-bar item is hidden and the main button starts the system request to enable Bluetooth.
 * When that request returns RESULT_OK, the fragment pops itself; a cancelled request leaves the
 * user on this screen to try again. Navigation uses the CachedFragmentNavigation for this fragment
 * manager.
 */
package com.ixbetia.loginsystem.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.tennis.R;

import unnamed.BaseLoginFragment;
import unnamed.CachedFragmentNavigation;
import unnamed.FragmentNavigation;

/**
 * Set-up step shown when Bluetooth is off: asks the system to turn it on, then returns to the
 * activate step to connect.
 */
public class EnableBluetoothFragment extends BaseLoginFragment {

    /**
     * Request code that ties the system dialog's result to this fragment in onActivityResult.
     */
    static final int REQUEST_ENABLE_BT = 21;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connect_sensor_base, container, false);
        ImageView left = (ImageView) rootView.findViewById(R.id.iv_top_bar_left);
        left.setImageResource(R.drawable.topnav_back);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        ((TextView) rootView.findViewById(R.id.tv_top_bar_title)).setText(R.string.ht_enable_bluetooth);
        rootView.findViewById(R.id.tv_top_bar_right).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_desc)).setText(R.string.ht_enable_bluetooth_desc);
        TextView next = (TextView) rootView.findViewById(R.id.btn_next);
        next.setText(R.string.ht_enable_bluetooth);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match; any other result keeps this step shown.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    protected FragmentNavigation createNavigator() {
        // The same navigator lookup as the other set-up steps, keyed by this fragment's manager.
        return CachedFragmentNavigation.getInstance(getFragmentManager());
    }
}

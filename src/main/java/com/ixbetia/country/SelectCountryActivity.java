/*
 * Lets the user pick a country from Country.getEnabledCountries(), with the country passed in the
 * "country" extra shown as selected. Tapping a country returns it; the close button returns the
 * incoming selection unchanged. Both ways set RESULT_OK with a "country" extra and finish the
 * activity.
 */
package com.ixbetia.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.fonts.FontTextView;

import java.util.List;

import unnamed.CountryAdapter;

public class SelectCountryActivity extends Activity {

    private RecyclerView countryList;
    private FontTextView titleView;
    private ImageView closeButton;
    private Country selectedCountry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        // get selected country
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent; null is then given to the
        // adapter and returned on close.
        selectedCountry = (Country) intent.getSerializableExtra("country");
        // bindViews must run first, because it looks up countryList, which setupCountryList uses.
        bindViews();
        setupCountryList();
    }

    private void setupCountryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countryList.setLayoutManager(layoutManager);
        countryList.setHasFixedSize(true);
        CountryAdapter adapter = new CountryAdapter(loadEnabledCountries(), selectedCountry);
        adapter.setOnCountrySelectedListener(new CountryAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(Country country) {
                // The field is updated before returnSelectedCountry, which reads it.
                selectedCountry = country;
                returnSelectedCountry();
                finish();
            }
        });
        countryList.setAdapter(adapter);
    }

    private List<Country> loadEnabledCountries() {
        return Country.getEnabledCountries();
    }

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.iv_top_bar_left);
        titleView = (FontTextView) findViewById(R.id.tv_top_bar_title);
        titleView.setText(R.string.s_select_country);
        closeButton.setImageResource(R.drawable.topnav_close_white);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports the unchanged selection with RESULT_OK rather than cancelling.
                returnSelectedCountry();
                finish();
            }
        });
        countryList = (RecyclerView) findViewById(R.id.rv_country);

    }

    /**
     * Only sets the result; each caller finishes the activity itself.
     */
    private void returnSelectedCountry() {
        Intent intent = new Intent();
        intent.putExtra("country", selectedCountry);
        setResult(RESULT_OK, intent);
    }
}

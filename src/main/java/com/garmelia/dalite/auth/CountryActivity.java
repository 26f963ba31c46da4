/*
 * Builds the country picker screen. It loads the country list and binds it to a RecyclerView
 * through CountryAdapter. It then wires the search field, clear button and close button to
 * listeners that act on this activity's public fields.
 */
package com.garmelia.dalite.auth;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.listeners.ClearClickListener;
import app.auth.listeners.CountryCloseListener;
import app.auth.listeners.CountrySearchWatcher;
import app.auth.listeners.KeyboardHideListener;
import app.listeners.AppUtils;
import app.ui.actions.CountryAdapter;
import app.ui.actions.CountryList;

import com.garmelia.dalite.R;

/**
 * Picks a country for a phone number: a searchable list whose row answers with "countryIso" and
 * "countryName".
 */
public class CountryActivity extends AppCompatActivity {
    /**
     * These fields are public so the listeners built with this activity can read and change the
     * search field, list, adapter and view.
     */
    public EditText searchField;
    public CountryList countryList;
    public CountryAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        searchField = findViewById(R.id.search);
        recyclerView = findViewById(R.id.countries);
        ImageView clearButton = findViewById(R.id.clear);

        // The list is loaded and passed to setupCountryList together with the adapter before the
        // adapter is attached to the RecyclerView.
        countryList = AppUtils.loadCountries(this);
        adapter = new CountryAdapter(this);
        AppUtils.setupCountryList(this, countryList, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The clear button is handed to the search watcher and also gets its own
        // ClearClickListener below.
        searchField.addTextChangedListener(new CountrySearchWatcher(this, clearButton));
        searchField.setOnFocusChangeListener(new KeyboardHideListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CountryCloseListener(this));
    }
}

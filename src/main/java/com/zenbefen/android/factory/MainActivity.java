package com.zenbefen.android.factory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenbefen.android.factory.util.ConfigureUtils;

/**
 * The app's start: shows the main fragment of the module named by the "sign" extra, or of the
 * configured home module, with the extras as its arguments.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * A null "sign" extra means the home module; if that module has no "main" fragment, nothing is
     * shown and the screen stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is null when the intent carries no extras; a fresh Bundle lets the sign be
        // put in and passed on as the fragment's arguments.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (args.getString("sign") == null) {
            args.putString("sign", ConfigureUtils.config_map.get("home"));
        }
        String main = ConfigureUtils.getModuleData(args.getString("sign")).get("main");
        // On recreation the fragment manager restores the fragment itself; replacing it again
        // would throw away the restored one and its state.
        if (savedInstanceState == null && main != null) {
            // "main" is relative to the application's package name: package "x.y" and main
            // "home.HomeFragment" give "x.y.home.HomeFragment".
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getPackageName() + "." + main);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}

/*
 * Shows a list of languages, each row built from one name and one flag, under a banner holder
 * shared with other screens. A tap passes that row's code to AppActivity.getdeviceLanguage and
 * saves it under "language" through AgeSelectionActivity.saveString. It then starts
 * AgeSelectionActivity and finishes this screen, so Back does not come here again.
 * languageSelectionnativeadload fills the holder that onCreate moves into this screen.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blackatomgames.crazydinocaregame.R;

/**
 * Lists the languages with their flags; a tap hands the chosen code to the game, saves it and
 * goes on to the age gate.
 */
public class CountrySelectionActivity extends Activity {
    public static Context contextlanguage;

    /**
     * languages, codes and flags share one order.
     */
    private String[] languages = {"English", "Español", "Français", "Deutsch", "Português", "हिन्दी"};
    private String[] codes = {"en", "es", "fr", "de", "pt", "hi"};
    private int[] flags = {
            R.drawable.flag_en, R.drawable.flag_es, R.drawable.flag_fr,
            R.drawable.flag_de, R.drawable.flag_pt, R.drawable.flag_hi};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        // This is set before the adapter is built because the click handler reads it, so it must
        // point to this screen when a row is tapped.
        contextlanguage = this;
        SplashScreenActivity.showIn(findViewById(R.id.language_banner_container), AppActivity.countryselectionbannerad);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_language);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CountryAdapter(languages, flags, new CountryAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(int position) {
                // position indexes codes with the same index as the row's name and flag. The three
                // arrays must therefore keep the same length and order.
                AppActivity.getdeviceLanguage(codes[position]);
                AgeSelectionActivity.saveString(contextlanguage, "language", codes[position]);
                startActivity(new Intent(contextlanguage, AgeSelectionActivity.class));
                finish();
            }
        }));
    }

    public static void languageSelectionnativeadload(Activity activity) {
        SplashScreenActivity.loadBanner(activity, "CrazyDinoDaycare_Language_Screen", AppActivity.countryselectionbannerad);
    }
}

/*
 * Reads the crash settings that the crash library put into the launching intent and builds the
 * screen from them. The restart button either restarts into the configured activity or closes the
 * app. The details button either opens a dialog with the full error text or is hidden. An optional
 * drawable replaces the layout's image. With no settings in the intent there is nothing to show,
 * so the activity finishes at once.
 */
package com.torvadex.crash;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.torvadex.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The crash screen CustomActivityOnCrash opens (manifest action cat.ereza.customactivityoncrash.ERROR)
 * after an uncaught exception: the error image, a restart into the configured restart activity (or
 * close when there is none) and the error details.
 */
public class DefaultErrorActivity extends AppCompatActivity {
    @BindView(R.id.customactivityoncrash_error_activity_restart_button)
    Button restartButton;
    @BindView(R.id.customactivityoncrash_error_activity_more_info_button)
    Button moreInfoButton;
    @BindView(R.id.customactivityoncrash_error_activity_image)
    ImageView errorImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customactivityoncrash_default_error_activity);
        // Must run after setContentView, because it finds the three @BindView fields in the
        // inflated layout; until then they are null.
        ButterKnife.bind(this);

        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (config == null) {
            // opened without a crash
            finish();
            // The return keeps the steps below from reading a null config.
            return;
        }

        // Restarting needs both the switch and a target class. If either is missing, the button
        // keeps the layout's own label and closes the app instead.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.customactivityoncrash_error_activity_restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.restartApplication(DefaultErrorActivity.this, config);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(DefaultErrorActivity.this, config);
                }
            });
        }

        if (config.isShowErrorDetails()) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details text is read from the intent again on every tap. The close
                    // button gets a null listener, so it only dismisses the dialog.
                    new AlertDialog.Builder(DefaultErrorActivity.this)
                            .setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(DefaultErrorActivity.this, getIntent()))
                            .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                            .show();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
            moreInfoButton.setVisibility(View.GONE);
        }

        // A nullable resource id; null leaves the image that the layout sets.
        Integer errorDrawable = config.getErrorDrawable();
        if (errorDrawable != null) {
            errorImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), errorDrawable, getTheme()));
        }
    }
}

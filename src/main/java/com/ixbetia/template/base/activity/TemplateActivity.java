package com.ixbetia.template.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the video list module's screens.
 */
public class TemplateActivity extends AppCompatActivity {
}

/*
 * Shows the help screen; setContentView runs first because findViewById returns null before a
 * layout is set, then its toolbar goes to setupToolbar ahead of setupNavigation.
 */
package com.ixvabex.loopplayerii.activities.help;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixvabex.loopplayerii.R;

import unnamed.BaseActivity;

public final class HelpActivity extends unnamed.BaseActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_help);
      this.setupToolbar((Toolbar) this.findViewById(R.id.toolbar));
      this.setupNavigation();
   }
}

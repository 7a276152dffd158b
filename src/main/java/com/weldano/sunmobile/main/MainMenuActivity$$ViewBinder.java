/*
 * Binds the seven main-menu views of a MainMenuActivity from the inflated layout into its fields,
 * and clears them again. bind looks up each view by resource id and casts it to the field's type,
 * passing the quoted field description for error messages. unbind sets the same seven fields to
 * null, so the target must not use them until bound again.
 */
package com.weldano.sunmobile.main;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.autolayout.AutoFrameLayout;
import com.weldano.sunmobile.autolayout.widget.AutoRadioGroup;

public class MainMenuActivity$$ViewBinder<T extends MainMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so findRequiredView fails rather than return null. A layout missing
   * any of these ids stops binding at that field, with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_menu_home, "field 'rbMenuHome'");
    target.rbMenuHome = finder.castView(view, R.id.rb_menu_home, "field 'rbMenuHome'");
    view = finder.findRequiredView(source, R.id.rb_menu_study, "field 'rbMenuStudy'");
    target.rbMenuStudy = finder.castView(view, R.id.rb_menu_study, "field 'rbMenuStudy'");
    view = finder.findRequiredView(source, R.id.rb_menu_examine, "field 'rbMenuExamine'");
    target.rbMenuExamine = finder.castView(view, R.id.rb_menu_examine, "field 'rbMenuExamine'");
    view = finder.findRequiredView(source, R.id.rb_menu_ask, "field 'rbMenuAsk'");
    target.rbMenuAsk = finder.castView(view, R.id.rb_menu_ask, "field 'rbMenuAsk'");
    view = finder.findRequiredView(source, R.id.rb_menu_mine, "field 'rbMenuMine'");
    target.rbMenuMine = finder.castView(view, R.id.rb_menu_mine, "field 'rbMenuMine'");
    view = finder.findRequiredView(source, R.id.rg_sliding_menu, "field 'rgSlidingMenu'");
    target.rgSlidingMenu = finder.castView(view, R.id.rg_sliding_menu, "field 'rgSlidingMenu'");
    view = finder.findRequiredView(source, R.id.fl_menu_content, "field 'flMenuContent'");
    target.flMenuContent = finder.castView(view, R.id.fl_menu_content, "field 'flMenuContent'");
  }

  /**
   * Drops the references to the bound views; a later bind reassigns all seven.
   */
  @Override public void unbind(T target) {
    target.rbMenuHome = null;
    target.rbMenuStudy = null;
    target.rbMenuExamine = null;
    target.rbMenuAsk = null;
    target.rbMenuMine = null;
    target.rgSlidingMenu = null;
    target.flMenuContent = null;
  }
}

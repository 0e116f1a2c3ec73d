/*
 * Binds VisitorMyFragmentNew's views and click handlers to a given root view, and undoes that in
 * unbind. The constructor looks up each id with Utils.findRequiredView, which fails when the
 * layout lacks the id, and casts the result to the field's type. For the eleven clickable ids it
 * installs a DebouncingOnClickListener that forwards to target.onClick. Clickable views are also
 * kept in private fields so unbind can remove their listeners after nulling the fragment's fields.
 * LazyBaseFragment gets a fresh instance from ButterKnife.bind on every onCreateView and calls
 * unbind in onDestroyView.
 */
package com.gartalix.gwms_client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class VisitorMyFragmentNew_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as cleared.
   */
  private VisitorMyFragmentNew target;

  /**
   * Clickable views are kept here rather than read back from target, because login_regist and
   * capital_login have no fragment field and target's fields are nulled before the listeners are
   * removed.
   */
  private View viewVisitorOpenAccount;

  private View viewMobileOpenAccount;

  private View viewCustomServiceLayout;

  private View viewHelpCenterLayout;

  private View viewSettingsLayout;

  private View viewInfoIcon;

  private View viewToLoginIcon;

  private View viewFeedbackLayout;

  private View viewAboutUsLayout;

  private View viewLoginRegist;

  private View viewCapitalLogin;

  @UiThread
  public VisitorMyFragmentNew_ViewBinding(final VisitorMyFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, used for views that need only a
    // field.
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    // Clickable views are fetched untyped first so the same View can receive the listener and be
    // stored, then cast for the field.
    view = Utils.findRequiredView(source, R.id.visitor_open_account, "field 'vVisitorOpenAccount' and method 'onClick'");
    target.vVisitorOpenAccount = Utils.castView(view, R.id.visitor_open_account, "field 'vVisitorOpenAccount'", TextView.class);
    viewVisitorOpenAccount = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // double tap does not open an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, and onClick routes by its id.
        target.onClick(clicked);
      }
    });
    target.vToLoginHeader = Utils.findRequiredViewAsType(source, R.id.to_login_header, "field 'vToLoginHeader'", ConstraintLayout.class);
    target.vPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'vPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_open_account, "field 'vMobileOpenAccount' and method 'onClick'");
    target.vMobileOpenAccount = Utils.castView(view, R.id.mobile_open_account, "field 'vMobileOpenAccount'", TextView.class);
    viewMobileOpenAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vMobileLoginHeader = Utils.findRequiredViewAsType(source, R.id.mobile_login_header, "field 'vMobileLoginHeader'", ConstraintLayout.class);
    target.vCustomService = Utils.findRequiredViewAsType(source, R.id.custom_service, "field 'vCustomService'", ImageView.class);
    target.vContactAttendant = Utils.findRequiredViewAsType(source, R.id.contact_attendant, "field 'vContactAttendant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_service_layout, "field 'vCustomServiceLayout' and method 'onClick'");
    target.vCustomServiceLayout = Utils.castView(view, R.id.custom_service_layout, "field 'vCustomServiceLayout'", RelativeLayout.class);
    viewCustomServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vHelpCenter = Utils.findRequiredViewAsType(source, R.id.help_center, "field 'vHelpCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help_center_layout, "field 'vHelpCenterLayout' and method 'onClick'");
    target.vHelpCenterLayout = Utils.castView(view, R.id.help_center_layout, "field 'vHelpCenterLayout'", RelativeLayout.class);
    viewHelpCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vAboutUsIcon = Utils.findRequiredViewAsType(source, R.id.about_us_icon, "field 'vAboutUsIcon'", ImageView.class);
    target.vAboutUsNew = Utils.findRequiredViewAsType(source, R.id.about_us_new, "field 'vAboutUsNew'", LinearLayout.class);
    target.vAboutUsButton = Utils.findRequiredViewAsType(source, R.id.about_us_button, "field 'vAboutUsButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'vAboutUsLayout' and method 'onClick'");
    target.vAboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'vAboutUsLayout'", RelativeLayout.class);
    viewAboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vConfigIcon = Utils.findRequiredViewAsType(source, R.id.config_icon, "field 'vConfigIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settings_layout, "field 'vSettingsLayout' and method 'onClick'");
    target.vSettingsLayout = Utils.castView(view, R.id.settings_layout, "field 'vSettingsLayout'", RelativeLayout.class);
    viewSettingsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_icon, "field 'vInfoIcon' and method 'onClick'");
    target.vInfoIcon = Utils.castView(view, R.id.info_icon, "field 'vInfoIcon'", ImageView.class);
    viewInfoIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login_icon, "field 'vToLoginIcon' and method 'onClick'");
    target.vToLoginIcon = Utils.castView(view, R.id.to_login_icon, "field 'vToLoginIcon'", ImageView.class);
    viewToLoginIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'vFeedbackLayout' and method 'onClick'");
    target.vFeedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'vFeedbackLayout'", RelativeLayout.class);
    viewFeedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the click is bound here, matching an @OnClick id that has no @BindView field.
    view = Utils.findRequiredView(source, R.id.login_regist, "method 'onClick'");
    viewLoginRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.capital_login, "method 'onClick'");
    viewCapitalLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorMyFragmentNew target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment holds no views after onDestroyView;
    // LazyBaseFragment's cached rootView still references the tree.
    target.vToolbarBack = null;
    target.vToolbar = null;
    target.vVisitorOpenAccount = null;
    target.vToLoginHeader = null;
    target.vPhoneNum = null;
    target.vMobileOpenAccount = null;
    target.vMobileLoginHeader = null;
    target.vCustomService = null;
    target.vContactAttendant = null;
    target.vCustomServiceLayout = null;
    target.vHelpCenter = null;
    target.vHelpCenterLayout = null;
    target.vAboutUsIcon = null;
    target.vAboutUsNew = null;
    target.vAboutUsButton = null;
    target.vAboutUsLayout = null;
    target.vConfigIcon = null;
    target.vSettingsLayout = null;
    target.vInfoIcon = null;
    target.vToLoginIcon = null;
    target.vFeedbackLayout = null;

    // Listeners are removed because the views can outlive this binding through the cached root,
    // and each listener captures target.
    viewVisitorOpenAccount.setOnClickListener(null);
    viewVisitorOpenAccount = null;
    viewMobileOpenAccount.setOnClickListener(null);
    viewMobileOpenAccount = null;
    viewCustomServiceLayout.setOnClickListener(null);
    viewCustomServiceLayout = null;
    viewHelpCenterLayout.setOnClickListener(null);
    viewHelpCenterLayout = null;
    viewSettingsLayout.setOnClickListener(null);
    viewSettingsLayout = null;
    viewInfoIcon.setOnClickListener(null);
    viewInfoIcon = null;
    viewToLoginIcon.setOnClickListener(null);
    viewToLoginIcon = null;
    viewFeedbackLayout.setOnClickListener(null);
    viewFeedbackLayout = null;
    viewAboutUsLayout.setOnClickListener(null);
    viewAboutUsLayout = null;
    viewLoginRegist.setOnClickListener(null);
    viewLoginRegist = null;
    viewCapitalLogin.setOnClickListener(null);
    viewCapitalLogin = null;
  }
}

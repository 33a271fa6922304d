/*
 * Gives access to a LinkConfiguration, a LinkAccountManager and an InlineSignupViewModel. Its
 * Builder takes the configuration through setConfig, and build() then produces the subcomponent.
 */
package com.stripe.android.link.injection;

import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.link.account.LinkAccountManager;
import com.stripe.android.link.ui.inline.InlineSignupViewModel;

public abstract class LinkInlineSignupSubcomponent {
  public abstract LinkConfiguration getConfig();

  public abstract LinkAccountManager getAccountManager();

  public abstract InlineSignupViewModel getInlineSignupViewModel();

  public interface Builder {
    Builder setConfig(LinkConfiguration config);

    LinkInlineSignupSubcomponent build();
  }
}

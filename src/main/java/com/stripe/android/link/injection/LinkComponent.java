/*
 * Exposes a LinkEventReporter, with a nested Factory interface that creates the component.
 */
package com.stripe.android.link.injection;

import com.stripe.android.link.analytics.LinkEventReporter;

public interface LinkComponent {
  LinkEventReporter getAnalyticsReporter();

  interface Factory {
    LinkComponent create();
  }
}

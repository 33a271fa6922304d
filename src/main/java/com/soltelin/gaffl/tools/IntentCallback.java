/*
 * Single-method callback that hands one Intent to its implementer.
 */
package com.soltelin.gaffl.tools;

import android.content.Intent;

public interface IntentCallback
{
	void onIntent(Intent intent);
}

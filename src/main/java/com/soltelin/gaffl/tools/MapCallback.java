/*
 * Callback that delivers a String-to-String HashMap result to its implementer.
 */
package com.soltelin.gaffl.tools;

import java.util.HashMap;

public interface MapCallback
{
	void onResult(HashMap<String, String> map);
}

/*
 * Abstract RecyclerView.OnScrollListener base that adds no members of its own.
 */
package com.soltelin.gaffl.tools;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
}

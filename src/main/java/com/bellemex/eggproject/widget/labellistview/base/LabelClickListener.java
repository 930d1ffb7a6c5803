package com.bellemex.eggproject.widget.labellistview.base;

/**
 * The same callback as OnLabelClickListener, under the name the tag list's callers use.
 */
public interface LabelClickListener extends OnLabelClickListener {
}

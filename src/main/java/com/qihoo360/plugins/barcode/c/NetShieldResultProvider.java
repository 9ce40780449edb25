package com.qihoo360.plugins.barcode.c;

import com.qihoo360.framework.base.BaseContentProvider;

/**
 * A content provider with no members of its own; everything comes from BaseContentProvider.
 */
public class NetShieldResultProvider extends BaseContentProvider {

}

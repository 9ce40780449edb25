/*
 * A system application entry whose get_type returns one of these four keep-or-delete categories.
 */
package com.qihoo360.plugins.appmgr;

import com.qihoo360.framework.IPluginModule;

public interface ISystemAppEntry extends IPluginModule{
    public static final int TYPE_UNKNOWN = 1;
    public static final int TYPE_COULD_DELETE = 2;
    public static final int TYPE_SHOULD_KEEP = 3;
    public static final int TYPE_CORE_APP = 4;
    
    public int get_type();
    
}

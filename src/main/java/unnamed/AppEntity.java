/*
 * Immutable app record of package name, display name and uid. Equality and hash use only the
 * package name, so records with the same package but different names or uids are equal.
 */
package unnamed;

public class AppEntity
{
    private final String packageName;
    
    private final String appName;
    
    private final int uid;
    
    public AppEntity(final String pkg, final int id, final String name)
    {
        packageName = pkg;
        uid = id;
        appName = name;
    }
    
    /**
     * Uses only packageName to stay consistent with equals; a null package hashes to 31.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (packageName == null ? 0 : packageName.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AppEntity other = (AppEntity)obj;
        if (packageName == null)
        {
            if (other.packageName != null)
                return false;
        }
        else if (!packageName.equals(other.packageName))
            return false;
        return true;
    }
    
    public String getPackageName()
    {
        return packageName;
    }
    
    public String getAppName()
    {
        return appName;
    }
    
    public int getUid()
    {
        return uid;
    }
    
    @Override
    public String toString()
    {
        // The uid is left out of this text.
        return "AppEntity [packageName=" + packageName + ", appName=" + appName + "]";
    }
}

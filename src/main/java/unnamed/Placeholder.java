/*
 * Package-private class that declares no members.
 */
package unnamed;

class Placeholder
{
    
}

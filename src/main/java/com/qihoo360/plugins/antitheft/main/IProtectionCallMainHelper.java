/*
 * Lets anti-theft code pass an error message to a supplied logger.
 */
package com.qihoo360.plugins.antitheft.main;

public interface IProtectionCallMainHelper 
{

     public void logErrorOfAT (String error) ;

}

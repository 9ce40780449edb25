/*
 * A single call passing a phone number and an isAnimal flag for mobile payment.
 */
package com.qihoo360.plugins.main;

public interface IPayIPC {
    
    public void payMobile(String phoneNumber,boolean isAnimal);
    
}

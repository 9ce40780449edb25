/*
 * Account operations exposed over Binder. AccountManagerStub maps transaction codes 1 to 8 onto
 * these methods, and each method takes a callback as its last argument.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo360.accounts.QihooAccount;

public interface IQihooAccountManager extends IInterface {

	/**
	 * Transaction 2. The returned array is sent back as a typed Parcelable array.
	 */
	public QihooAccount[] getAccounts(String serviceId,
			IQihooAccountCallback callback) throws RemoteException;

	public boolean checkAccount(QihooAccount account, String serviceId,
			IQihooAccountCallback callback) throws RemoteException;

	public boolean verifyAccount(QihooAccount account, String serviceId,
			IQihooAccountCallback callback) throws RemoteException;

	public void addAccount(Bundle options, String serviceId,
			IQihooAccountCallback callback) throws RemoteException;

	public void removeAccount(QihooAccount account, String serviceId,
			IQihooAccountCallback callback) throws RemoteException;

	/**
	 * Transaction 8. The three strings are read from the parcel in this parameter order.
	 */
	public void updateAccount(QihooAccount account, String oldPassword,
			String newPassword, String serviceId,
			IQihooAccountCallback callback) throws RemoteException;

	public String getToken(QihooAccount account, String serviceId,
			String tokenType, IQihooAccountCallback callback)
			throws RemoteException;

	public void registerListener(String serviceId,
			IQihooAccountCallback callback) throws RemoteException;
}

package com.zenbevio.app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayService extends IInterface {
	public static abstract class PayServiceStub extends Binder implements
			PayService {
		private static class PayServiceProxy implements PayService {
			private IBinder remote;

			PayServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			public String getVersion() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IPayService");
					remote.transact(1, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public String pay(String orderInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IPayService");
					_data.writeString(orderInfo);
					remote.transact(2, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public void registerCallback(RemoteServiceCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IPayService");
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					remote.transact(4, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public String query(String orderNo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IPayService");
					_data.writeString(orderNo);
					remote.transact(3, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public void unregisterCallback(RemoteServiceCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IPayService");
					_data.writeStrongBinder(callback != null ? callback
							.asBinder() : null);
					remote.transact(5, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		private static final String DESCRIPTOR = "com.zenbevio.android.app.IPayService";

		static final int TRANSACTION_getVersion = 1;

		static final int TRANSACTION_pay = 2;

		static final int TRANSACTION_query = 3;

		static final int TRANSACTION_registerCallback = 4;

		static final int TRANSACTION_unregisterCallback = 5;

		public PayServiceStub() {
			attachInterface(this, "com.zenbevio.android.app.IPayService");
		}

		public static PayService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface("com.zenbevio.android.app.IPayService");
			if (iin != null && iin instanceof PayService) {
				return (PayService) iin;
			}
			return new PayServiceProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean result = true;
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString("com.zenbevio.android.app.IPayService");
				break;
			}
			case TRANSACTION_getVersion: {
				data.enforceInterface("com.zenbevio.android.app.IPayService");
				String _result = getVersion();
				reply.writeNoException();
				reply.writeString(_result);
				break;
			}
			case TRANSACTION_pay: {
				data.enforceInterface("com.zenbevio.android.app.IPayService");
				String _result = pay(data.readString());
				reply.writeNoException();
				reply.writeString(_result);
				break;
			}
			case TRANSACTION_query: {
				data.enforceInterface("com.zenbevio.android.app.IPayService");
				String _result = query(data.readString());
				reply.writeNoException();
				reply.writeString(_result);
				break;
			}
			case TRANSACTION_registerCallback: {
				data.enforceInterface("com.zenbevio.android.app.IPayService");
				registerCallback(RemoteServiceCallback.RemoteServiceCallbackStub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface("com.zenbevio.android.app.IPayService");
				unregisterCallback(RemoteServiceCallback.RemoteServiceCallbackStub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			}
			default: {
				result = super.onTransact(code, data, reply, flags);
			}
			}
			return result;
		}
	}

	String getVersion() throws RemoteException;

	String pay(String orderInfo) throws RemoteException;

	void registerCallback(RemoteServiceCallback callback)
			throws RemoteException;

	String query(String orderNo) throws RemoteException;

	void unregisterCallback(RemoteServiceCallback callback)
			throws RemoteException;
}

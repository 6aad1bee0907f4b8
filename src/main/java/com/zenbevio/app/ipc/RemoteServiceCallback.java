package com.zenbevio.app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteServiceCallback extends IInterface {
	public static abstract class RemoteServiceCallbackStub extends Binder
			implements RemoteServiceCallback {
		private static class RemoteServiceCallbackProxy implements
				RemoteServiceCallback {
			private IBinder remote;

			RemoteServiceCallbackProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			public boolean isActive() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IRemoteServiceCallback");
					remote.transact(3, _data, _reply, 0);
					_reply.readException();
					_result = (_reply.readInt() != 0);
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public void onEvent(String type, String payload, int resultCode,
					Bundle data) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IRemoteServiceCallback");
					_data.writeString(type);
					_data.writeString(payload);
					_data.writeInt(resultCode);
					if (data != null) {
						_data.writeInt(1);
						data.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					remote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onFinished(boolean success, String message)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.zenbevio.android.app.IRemoteServiceCallback");
					_data.writeInt(success ? 1 : 0);
					_data.writeString(message);
					remote.transact(2, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		private static final String DESCRIPTOR = "com.zenbevio.android.app.IRemoteServiceCallback";

		static final int TRANSACTION_isActive = 3;

		static final int TRANSACTION_onEvent = 1;

		static final int TRANSACTION_onFinished = 2;

		public RemoteServiceCallbackStub() {
			attachInterface(this, "com.zenbevio.android.app.IRemoteServiceCallback");
		}

		public static RemoteServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface("com.zenbevio.android.app.IRemoteServiceCallback");
			if (iin != null && iin instanceof RemoteServiceCallback) {
				return (RemoteServiceCallback) iin;
			}
			return new RemoteServiceCallbackProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean result = true;
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString("com.zenbevio.android.app.IRemoteServiceCallback");
				break;
			}
			case TRANSACTION_isActive: {
				data.enforceInterface("com.zenbevio.android.app.IRemoteServiceCallback");
				boolean _result = isActive();
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				break;
			}
			case TRANSACTION_onEvent: {
				data.enforceInterface("com.zenbevio.android.app.IRemoteServiceCallback");
				Bundle _arg3;
				String _arg0 = data.readString();
				String _arg1 = data.readString();
				int _arg2 = data.readInt();
				if (data.readInt() != 0) {
					_arg3 = (Bundle) Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg3 = null;
				}
				onEvent(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				break;
			}
			case TRANSACTION_onFinished: {
				data.enforceInterface("com.zenbevio.android.app.IRemoteServiceCallback");
				boolean _arg0 = (data.readInt() != 0);
				String _arg1 = data.readString();
				onFinished(_arg0, _arg1);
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

	boolean isActive() throws RemoteException;

	void onEvent(String type, String payload, int resultCode, Bundle data)
			throws RemoteException;

	void onFinished(boolean success, String message) throws RemoteException;
}

package step.counter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStep extends IInterface {
    int[] getSteps() throws RemoteException;

    void reportSteps(int steps) throws RemoteException;

    public static abstract class Stub extends Binder implements IStep {
        public static final String DESCRIPTOR = "com.beltevio.lib_step.IStep";
        public static final int TRANSACTION_getSteps = 1;
        public static final int TRANSACTION_reportSteps = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStep asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IStep)) {
                return new IStepProxy(obj);
            }
            return (IStep) iin;
        }

        @Override // android.os.Binder, android.os.IBinder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_getSteps) {
                if (code != TRANSACTION_reportSteps) {
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                reportSteps(data.readInt());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            int[] _result = getSteps();
            reply.writeNoException();
            reply.writeIntArray(_result);
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        private static class IStepProxy implements IStep {
            public static IStep sDefaultImpl;
            public IBinder mRemote;

            public IStepProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // step.counter.IStep
            public int[] getSteps() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getSteps, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createIntArray();
                    }
                    return Stub.getDefaultImpl().getSteps();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // step.counter.IStep
            public void reportSteps(int steps) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(steps);
                    if (this.mRemote.transact(Stub.TRANSACTION_reportSteps, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().reportSteps(steps);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IStep impl) {
            if (IStepProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                IStepProxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IStep getDefaultImpl() {
            return IStepProxy.sDefaultImpl;
        }
    }

    public static class IStepDefaultImpl implements IStep {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // step.counter.IStep
        public int[] getSteps() throws RemoteException {
            return null;
        }

        @Override // step.counter.IStep
        public void reportSteps(int steps) throws RemoteException {
        }
    }
}

/*
 * Stores and reads values in a named private SharedPreferences file. put and putValue choose a
 * storage form by runtime type: strings, booleans, ints and longs natively, Parcelables as Base64
 * of the marshalled Parcel, and anything else as Base64 of Java serialization. get reverses this
 * by the requested class, so a value must be read with the same kind of type it was written with.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharePreference封装类
 */

public class PreferenceHelper {

    public SharedPreferences prefs;

    public PreferenceHelper(final Context context, final String prefsName) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    @SuppressWarnings("unchecked")
    public String getString(String preferenceName) {
        return get(preferenceName, String.class);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(final String preferenceName, Class<T> type) {
        try {
            if (type.equals(String.class)) {
                return (T) prefs.getString(preferenceName, null);
            } else if ((type.equals(Boolean.class))
                    || (type.equals(boolean.class))) {
                // Absent keys give false here and 0 for ints and longs, but null for strings.
                return (T) new Boolean(prefs.getBoolean(preferenceName, false));
            } else if ((type.equals(Integer.class))
                    || (type.equals(int.class))) {
                return (T) new Integer(prefs.getInt(preferenceName, 0));
            } else if ((type.equals(Long.class)) || (type.equals(long.class))) {
                return (T) new Long(prefs.getLong(preferenceName, 0));
            } else if (type.equals(Parcelable.class)
                    || implementsInterface(type, Parcelable.class)) {
                // An absent key decodes "" to an empty array, so the rebuild reads from an empty
                // Parcel.
                byte[] bytes = Base64.decode(prefs.getString(preferenceName, "")
                        .getBytes(), Base64.DEFAULT);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // Rewinds so reads start at the first unmarshalled byte. The object is rebuilt
                // through the type's CREATOR.
                parcel.setDataPosition(0);
                try {
                    Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type
                            .getField("CREATOR").get(null);
                    return (T) creator.createFromParcel(parcel);
                } finally {
                    parcel.recycle();
                }
            } else {
                // For serialized objects an absent key gives empty bytes, the ObjectInputStream
                // constructor fails on the missing stream header, and null is returned.
                byte[] bytes = Base64.decode(prefs.getString(preferenceName, "")
                        .getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

                try {
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    try {
                        return (T) ois.readObject();
                    } catch (ClassNotFoundException notFound) {
                        notFound.printStackTrace();
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // 判断类型是否实现了某接口
    public final boolean implementsInterface(Class<?> clazz, Class<?> inter) {
        // True when clazz is inter or is assignable to it, including interfaces reached through
        // superclasses; that also covers every interface clazz declares itself.
        return inter.isAssignableFrom(clazz);
    }

    public void put(String preferenceName, Object obj) {
        putValue(preferenceName, obj, false);
    }

    public void putValue(String preferenceName, Object obj, boolean isCommit) {
        SharedPreferences.Editor editor = prefs.edit();
        if (obj == null || obj instanceof String) {
            // A null value goes through putString, which SharedPreferences treats as removing the
            // key.
            editor.putString(preferenceName, (String) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(preferenceName, (Boolean) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(preferenceName, (Integer) obj);
        } else if (obj instanceof Long) {
            editor.putLong(preferenceName, (Long) obj);
        } else if (obj instanceof Parcelable) {
            Parcelable parcelable = (Parcelable) obj;
            Parcel parcel = Parcel.obtain();
            parcel.setDataPosition(0);
            parcelable.writeToParcel(parcel, 0);
            // The bytes are taken before recycle, because recycle returns the Parcel to the pool.
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            editor.putString(preferenceName, Base64.encodeToString(bytes,
                    Base64.DEFAULT));
        } else {
            try {
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
                // An object that is not Serializable throws NotSerializableException, an
                // IOException; it is printed and nothing is written under the key, though the
                // editor is still applied below.
                objOut.writeObject(obj);
                editor.putString(preferenceName, new String(Base64.encode(
                        byteOut.toByteArray(), Base64.DEFAULT)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // commit writes synchronously and returns a result, which is ignored here; apply queues
        // the write and returns at once.
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}

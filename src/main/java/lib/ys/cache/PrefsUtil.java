/*
 * Static helpers that store and read typed values in SharedPreferences. Each write uses its own
 * editor committed synchronously, so every write method returns the commit result. put picks a
 * path by runtime type: Integer, String, Long and Boolean go to the matching editor call. Model
 * objects are saved as their serialize() string, and other Serializable values as Base64 text of
 * Java serialization; the getters reverse these paths. The ByName variants open a private
 * preferences file by name from the application context on each call, so callers need no store
 * object.
 */
package lib.ys.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import lib.base.BaseApplication;
import lib.base.Logger;
import lib.ys.model.Model;

public class PrefsUtil {
	
	private static final String TAG = PrefsUtil.class.getSimpleName();

	/**
	 * 存值
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param object
	 *            值
	 * @return 是否成功
	 */
	public static boolean put(SharedPreferences preferences, String key, Object object){
		boolean result = false;
		// Branch order matters: Model is tested before Serializable, so a Model that is also
		// Serializable is stored as its serialize() string, not as object bytes. A null object
		// matches no test and ends in the log branch with false.
		if (object instanceof Integer)
			result = putInt(preferences, key, (Integer) object);
		else if (object instanceof String)
			result = putString(preferences, key, (String) object);
		else if (object instanceof Long)
			result = putLong(preferences, key, (Long) object);
		else if (object instanceof Boolean)
			result = putBoolean(preferences, key, (Boolean) object);
		else if (object instanceof Model)
			result = putModel(preferences, key, (Model) object);
		else if (object instanceof Serializable)
			result = putSerializable(preferences, key, (Serializable) object);
		else{
			// Reached only by null or by objects that are none of the listed types and not
			// Serializable; a Float or Double, for example, is Serializable and goes through
			// putSerializable instead.
			Logger.debug(TAG, "未知类型 = " + object);
		}
		
		return result;
	}

	/**
	 * 以模块（preference名）为划分的数据存储
	 *
	 * @param preferenceName preference名
	 * @param key 主键
	 * @param obj 存储对象
	 * @return 是否成功
     */
	public static boolean putByName(String preferenceName, String key, Object obj){
		// Android caches SharedPreferences per name within a process, so writes made here are seen
		// by a PrefsStore opened on the same name.
		Context ctx = BaseApplication.getContext();
		SharedPreferences preferences = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		return PrefsUtil.put(preferences, key, obj);
	}
	
	/**
	 * 存Integer
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param val
	 *            值
	 * @return 是否成功
	 */
	private static boolean putInt(SharedPreferences preferences, String key, Integer val) {
		Editor edit = preferences.edit();
		edit.putInt(key, val);
		// commit() writes synchronously and returns whether the write succeeded; every write
		// method below follows the same pattern.
		return edit.commit();
	}

	/**
	 * 存Long
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param l
	 *            值
	 * @return 是否成功
	 */
	private static boolean putLong(SharedPreferences preferences, String key, Long l) {
		Editor edit = preferences.edit();
		edit.putLong(key, l);
		return edit.commit();
	}

	/**
	 * 存字符串
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param val
	 *            值
	 * @return 是否成功
	 */
	private static boolean putString(SharedPreferences preferences, String key, String val) {
		Editor edit = preferences.edit();
		edit.putString(key, val);
		return edit.commit();
	}

	/**
	 * 存布尔值
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param val
	 *            值
	 * @return 是否成功
	 */
	private static boolean putBoolean(SharedPreferences preferences, String key, Boolean val) {
		Editor edit = preferences.edit();
		edit.putBoolean(key, val);
		return edit.commit();
	}
	
	/**
	 * 存序列对象
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param val
	 *            序列对象
	 * @return 是否成功
	 */
	private static boolean putSerializable(SharedPreferences preferences, String key, Serializable val){
		boolean result = false;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(val);
			// The object graph is serialized into memory, then Base64.DEFAULT turns the bytes into
			// text so putString can store them; getSerializable decodes with the same flag.
			result = putString(preferences, key, new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)));
			oos.close();
			baos.close();
		} catch (IOException e) {
			// On a serialization failure, such as a field in the graph that is not Serializable,
			// nothing is written and false is returned.
			Logger.errorException(TAG, e);
		}
		return result;
	}

	/**
	 * 存数据模型
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @param model_obj
	 *            模型
	 * @return 是否成功
	 */
	private static boolean putModel(SharedPreferences preferences, String key, Model model_obj) {
		String jsonStr = model_obj.serialize();
		// An empty or null key stores under the runtime class's simple name. getModel and hasModel
		// fall back to cls.getSimpleName(), so a keyless read finds the value only when cls is
		// that exact runtime class; a saved subclass instance is not found through its parent
		// class.
		return !TextUtils.isEmpty(key)? putString(preferences, key, jsonStr) : putString(preferences, model_obj.getClass().getSimpleName(), jsonStr);
	}

	/**
	 * 存在某值么？
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @return boolean
	 */
	public static boolean contains(SharedPreferences preferences, String key) {
		return preferences.contains(key);
	}

	/**
	 * 从SharedPreferences中得到存储的值
	 *
	 * @param preferences
	 * @param key
	 * @return 存储的值
	 */
	public static Integer getInteger(SharedPreferences preferences, String key) {
		// A missing key reads as -1, so a stored -1 looks the same as an absent key unless
		// contains() is checked; reading a key stored with another type throws ClassCastException
		// from SharedPreferences.
		return preferences.getInt(key, -1);
	}

	/**
	 * 从SharedPreferences中得到存储的值
	 *
	 * @param preferences
	 * @param key
	 * @return 存储的值
	 */
	public static Integer getIntegerOrDefault(SharedPreferences preferences, String key, int defVal) {
		return preferences.getInt(key, defVal);
	}

	public static Integer getIntegerByName(String preferenceName, String key, int defVal){
		Context ctx = BaseApplication.getContext();
		SharedPreferences preferences = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		return getIntegerOrDefault(preferences, key, defVal);
	}

	public static long getLong(SharedPreferences preferences, String key) {
		// Uses the same -1 value for a missing key as getInteger.
		return preferences.getLong(key, -1);
	}

	public static long getLongOrDefault(SharedPreferences preferences, String key, long defVal) {
		return preferences.getLong(key, defVal);
	}
	
	public static String getString(SharedPreferences preferences, String key) {
		// A missing key reads as an empty string; getSerializable, hasModel and getModel use this
		// to detect absence.
		return preferences.getString(key, "");
	}

	public static String getStringOrDefault(SharedPreferences preferences, String key, String defVal){
		return preferences.getString(key, defVal);
	}

	public static String getStringByName(String preferenceName, String key, String defVal){
		Context ctx = BaseApplication.getContext();
		SharedPreferences preferences = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		return getStringOrDefault(preferences, key, defVal);
	}

	public static Boolean getBoolean(SharedPreferences preferences, String key) {
		return preferences.getBoolean(key, false);
	}
	
	public static Boolean getBooleanOrDefault(SharedPreferences preferences, String key, boolean defVal){
		return preferences.getBoolean(key, defVal);	
	}
	
	public static Boolean getBooleanByName(String preferenceName, String key, boolean defVal){
		Context ctx = BaseApplication.getContext();
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		return getBooleanOrDefault(prefs, key, defVal);
	}


	
	/**
	 * clear sharedPreference
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @return 是否成功
	 */
	public static boolean clear(SharedPreferences preferences) {
		Editor edit = preferences.edit();
		// Removes every key in this preferences file, not just keys written through this class.
		edit.clear();
		return edit.commit();
	}

	public static boolean remove(SharedPreferences preferences, String key){
		Editor edit = preferences.edit();
		edit.remove(key);
		return edit.commit();
	}

	public static boolean removeAll(SharedPreferences preferences, String... keys){
		Editor edit = preferences.edit();
		// All removals go into one editor and are committed together; an empty keys array still
		// commits and returns the result.
		for (int i = 0; i < keys.length; i++)
			edit.remove(keys[i]);
		return edit.commit();
	}

	/**
	 * 取序列化对象
	 * 
	 * @param preferences
	 *            SharedPreferences
	 * @param key
	 *            主键
	 * @return 序列化对象，失败时为null
	 */
	public static Serializable getSerializable(SharedPreferences preferences, final String key) {
		String val = getString(preferences, key);
		
		Serializable result = null;
		// A missing or empty value returns null without decoding anything.
		if (TextUtils.isEmpty(val)) 
			return result;
		
		byte[] base64val = Base64.decode(val.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream baos = new ByteArrayInputStream(base64val);
		try {
			ObjectInputStream oos = new ObjectInputStream(baos);
			result = (Serializable) oos.readObject();
			oos.close();
			baos.close();
		} catch (Exception e) {
			Logger.errorException(TAG,e);
			result = null;
		}
		return result;
	}

	public static <T extends Model> boolean hasModel(SharedPreferences preferences, String key, Class<T> cls){
		// Uses the same key fallback as putModel.
		String jsonStr = getString(preferences, TextUtils.isEmpty(key)? cls.getSimpleName() : key);
		// True only when a non-empty string is stored and Model.lookup(cls) returns non-null; the
		// string is not parsed here, so getModel can still return null afterwards.
		return !TextUtils.isEmpty(jsonStr) && Model.lookup(cls) != null;
	}

	public static <T extends Model> T getModel(SharedPreferences preferences, String key, Class<T> cls){
		Model model = null;
		String jsonStr = getString(preferences, TextUtils.isEmpty(key)? cls.getSimpleName() : key);
		if (!TextUtils.isEmpty(jsonStr)){
			// When parse returns null, model stays null and the method returns null.
			Model parsed = Model.parse(cls, jsonStr);
			if (parsed != null){
				model = parsed;
			}
		}

		return (T) model;
	}

}

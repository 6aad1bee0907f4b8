/*
 * Wraps one named, app-private SharedPreferences file so subclasses can read and write it through
 * instance methods. Each method passes the held preferences to the matching static method in
 * PrefsUtil. The constructor opens the file and registers the instance with the shared Notifier as
 * an Observer, so concrete subclasses supply update(). The model helpers that take no key store
 * and look up JSON under a class's simple name.
 */
package lib.ys.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

import lib.ys.model.Model;
import lib.ys.model.Notifier;
import java.util.Observer;

/**
 * SharedPreferences 存值存取器;
 * 
 */
public abstract class PrefsStore implements Observer {
	
	/**
	 * Holds the simple name of the runtime subclass, not of PrefsStore itself.
	 */
	protected String tag = getClass().getSimpleName();
	
	protected SharedPreferences preferences = null;

	public PrefsStore(Context ctx,String name) {
		preferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
		
		// Registration happens inside this constructor, so the Notifier receives this before any
		// subclass constructor body has run.
		Notifier.getInstance().addObserver(this);
	}

	/**
	 * Only writes are synchronized on this instance; every read goes straight to the preferences
	 * without locking.
	 */
	public synchronized boolean put(String key, Object object){
		return PrefsUtil.put(preferences, key, object);
	}
	
	public boolean contains(String key){
		return PrefsUtil.contains(preferences, key);
	}
	
	public Integer getInteger(String key){
		return PrefsUtil.getInteger(preferences, key);
	}
	
	public Integer getIntegerOrDefault(String key, int defVal){
		return PrefsUtil.getIntegerOrDefault(preferences, key, defVal);
	}
	public long getLong(String key) {
		return PrefsUtil.getLong(preferences, key);
	}

	public long getLongOrDefault(String key, long defVal) {
		return PrefsUtil.getLongOrDefault(preferences, key, defVal);
	}
	public String getString(String key){
		return PrefsUtil.getString(preferences, key);
	}
	
	public String getStringOrDefault(String key, String defVal){
		return PrefsUtil.getStringOrDefault(preferences, key, defVal);
	}
	
	public Boolean getBoolean(String key){
		return PrefsUtil.getBoolean(preferences, key);
	}
	
	public Boolean getBooleanOrDefault(String key, boolean defVal){
		return PrefsUtil.getBooleanOrDefault(preferences, key, defVal);
	}
	
	public boolean clear(){
		return PrefsUtil.clear(preferences);
	}
	
	public boolean remove(String key){
		return PrefsUtil.remove(preferences, key);
	}
	
	public boolean removeAll(String... keys){
		return PrefsUtil.removeAll(preferences, keys);
	}
	
	public Serializable getSerializable(String key){
		return PrefsUtil.getSerializable(preferences, key);
	}

	public <T extends Model> boolean putModel(T model){
		// A null key makes PrefsUtil store the JSON under the simple name of the model's runtime
		// class.
		return putModelByKey(null, model);
	}
	
	public <T extends Model> boolean putModelByKey(String key, T model){
		return PrefsUtil.put(preferences, key, model);
	}

	public <T extends Model> T getModel(Class<T> cls){
		return PrefsUtil.getModel(preferences, null, cls);
	}
	
	public <T extends Model> T getModelByKey(String key, Class<T> cls){
		return PrefsUtil.getModel(preferences, key, cls);
	}
	
	public <T extends Model> boolean hasModel(Class<T> cls){
		return PrefsUtil.hasModel(preferences, null, cls);
	}

	public <T extends Model> boolean hasModelByKey(String key, Class<T> cls){
		return PrefsUtil.hasModel(preferences, key, cls);
	}


}

/*
 * Base for state objects that tell listeners when a field changes. Listeners register either for
 * one field name or globally. notifyListeners calls the field's own listeners first and then every
 * global listener, passing each the state, the field name and the old and new values. The empty
 * write and read satisfy Json.Serializable so that subclasses can call super.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;

public class ObservableState implements Json.Serializable
{
	public interface Listener<V>
	{
		public abstract void onChanged(ObservableState state, String field, V oldValue, V newValue);
	}

	/**
	 * A field's list is created on the first addListener call for that field name.
	 */
	private ObjectMap<String, SnapshotArray<Listener<?>>> listeners = new ObjectMap<String, SnapshotArray<Listener<?>>>();

	private SnapshotArray<Listener<Object>> globalListeners = new SnapshotArray<Listener<Object>>();

	public void addGlobalListener(Listener<Object> listener)
	{
		this.globalListeners.add(listener);
	}

	@SuppressWarnings("unchecked")
	public <V> void addListener(String field, Listener<V> listener)
	{
		if (!this.listeners.containsKey(field))
		{
			this.listeners.put(field, new SnapshotArray<Listener<?>>());
		}

		this.listeners.get(field).add(listener);
	}

	@SuppressWarnings("unchecked")
	protected <V> void notifyListeners(String field, V oldValue, V newValue)
	{
		// A field with no registered listeners gives null here and goes straight to the global
		// list.
		SnapshotArray<Listener<?>> fieldListeners = this.listeners.get(field);
		if (fieldListeners != null)
		{
			// begin() gives a snapshot, so a listener may add or remove listeners during the loop;
			// the loop keeps to the snapshot's size.
			Object[] items = fieldListeners.begin();
			for (int i = 0, n = fieldListeners.size; i < n; i++)
			{
				((Listener<V>) items[i]).onChanged(this, field, oldValue, newValue);
			}
			fieldListeners.end();
		}

		// Global listeners are called for every field, including fields that have no listeners of
		// their own.
		Object[] globalItems = this.globalListeners.begin();
		for (int i = 0, n = this.globalListeners.size; i < n; i++)
		{
			((Listener<Object>) globalItems[i]).onChanged(this, field, oldValue, newValue);
		}
		this.globalListeners.end();
	}

	@Override
	public void write(Json json)
	{
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
	}
}

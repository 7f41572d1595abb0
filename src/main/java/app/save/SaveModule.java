/*
 * Base for save modules; init prepares the state of a fresh save and does nothing here.
 */
package app.save;

public class SaveModule extends ObservableState
{
	public void init()
	{
	}
}

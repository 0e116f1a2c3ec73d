/*
 * Contract for reading and writing string values and timestamps by name.
 */
package app.io;

public interface KeyValueStore
{
	public String readValue(String tableName);

	public void writeValue(String tableName, String oldKey, String newKey);
	
	public long readTimestamp(String keyName);
}

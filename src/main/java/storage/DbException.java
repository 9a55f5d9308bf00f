/*
 * Checked exception carrying only a message string; callers must catch it or declare it.
 */
package storage;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }
}

/*
 * Prints how a connection describes itself, as a command-line check. The folder argument becomes
 * the tail of the URL handed to DriverManager. The connection's metadata answers each printed
 * question, and its type-info result set is walked row by row before the result set and the
 * connection are closed.
 */
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;

/**
 * Loads the file driver through DriverManager, opens a connection on the folder given as the
 * first argument, and prints what the connection answers.
 */
public class ShowConnection {

    public static void main(String[] args) throws Exception {
        // With no argument, the current directory is used.
        String folder = args.length > 0 ? args[0] : ".";
        // Loading the class by name runs its static initialisation, which is where JDBC drivers
        // register with DriverManager, so it must come before getConnection.
        Class.forName("com.torrorix.jdbc.driver.file.FileDriver");
        Connection connection = DriverManager.getConnection(":=" + folder);
        DatabaseMetaData md = connection.getMetaData();
        System.out.println("connection:      " + connection.getClass().getName());
        System.out.println("URL:             " + md.getURL());
        System.out.println("driver:          " + md.getDriverName() + " " + md.getDriverVersion());
        System.out.println("read-only:       " + md.isReadOnly());
        System.out.println("batch updates:   " + md.supportsBatchUpdates());
        System.out.println("transactions:    " + md.supportsTransactions());
        System.out.println("stored procs:    " + md.supportsStoredProcedures());
        System.out.println("type info (name, JDBC type, precision, nullable, searchable):");
        ResultSet types = md.getTypeInfo();
        while (types.next()) {
            // Columns 1, 2, 3, 7 and 9 of getTypeInfo are the standard TYPE_NAME, DATA_TYPE,
            // PRECISION, NULLABLE and SEARCHABLE.
            System.out.println("  '" + types.getString(1) + "', " + types.getInt(2) + ", " + types.getInt(3)
                    + ", " + types.getInt(7) + ", " + types.getInt(9));
        }
        types.close();
        connection.close();
    }
}

package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.base.BaseStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Title : Commande Description : bibliothčque driver jdbc pour fichiers plats
 */
public class FileStatement extends BaseStatement {
    /** Connexion correspondant ŕ cet objet. */
    private FileConnection connection;

    /** Liste des batchs produits sur ce Statement. */
    private List batch;

    /** Contient l'exécuteur produisant les résultats sur ce statement. */
    private FileStatementExecutor executor;

    /**
     * constructeur.
     * 
     * @param pConnection connexion
     */
    public FileStatement(FileConnection pConnection) {
        super();
        batch = new ArrayList();
        executor = new FileStatementExecutor();
        connection = pConnection;
    }

    /**
     * Fin d'utilisation de ce Statement.
     * 
     * @throws SQLException SQLException
     */
    public void close() throws SQLException {
        executor.close();
        connection.unregisterStatement(this);
    }

    /**
     * Accčde ŕ la connexion.
     * 
     * @return Connection
     */
    public Connection getConnection() throws SQLException {
        return connection;
    }

    /**
     * Exécute une requęte.
     * 
     * @param pQuery query
     * @return le resultset
     * @throws SQLException SQLException
     */
    public ResultSet executeQuery(String pQuery) throws SQLException {
        executor.execute(parse(pQuery));
        return executor.getResultSet();
    }

    /**
     * Sets le résultat produit par l'exécution de ce Statement.
     * 
     * @param pResultSet resultset
     */
    void setResultSet(ResultSet pResultSet) {
        executor.setResultSet(pResultSet);
    }

    /**
     * Parse et exécute une commande.
     * 
     * @param pQuery query
     * @return boolean
     * @throws SQLException SQLException
     */
    public boolean execute(String pQuery) throws SQLException {
        executor.execute(parse(pQuery));
        return executor.getResultSet() != null;
    }

    /**
     * Parse une commande.
     * 
     * @param pQuery query
     * @return action
     * @throws SQLException SQLException
     */
    private Action parse(String pQuery) throws SQLException {
        return FileCommandParser.createCommand(connection, this, pQuery, connection.getPath());
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#getUpdateCount()
     */
    public int getUpdateCount() throws SQLException {
        return executor.getUpdateCount();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#clearBatch()
     */
    public void clearBatch() throws SQLException {
        batch.clear();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#executeBatch()
     */
    public int[] executeBatch() throws SQLException {
        return executor.executeBatch(batch);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#executeUpdate(java.lang.String)
     */
    public int executeUpdate(String pSql) throws SQLException {
        executor.execute(parse(pSql));
        return executor.getUpdateCount();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#addBatch(java.lang.String)
     */
    public void addBatch(String pSql) throws SQLException {
        batch.add(parse(pSql));
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#getResultSet()
     */
    public ResultSet getResultSet() throws SQLException {
        return executor.getResultSet();
    }

    /**
     * @return the direction.
     */
    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    /**
     * @return the fetch size.
     * @throws SQLException SQLException
     */
    public int getFetchSize() throws SQLException {
        return 0;
    }

    /**
     * Non supporté.
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public int getLastUpdateCount() throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public boolean executeWithFlag(String pArg0, int pArg1) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public boolean executeWithColumnIndexes(String pArg0, int[] pArg1) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public boolean executeWithColumnNames(String pArg0, String[] pArg1) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public boolean hasMoreResults(int pArg0) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public int executeUpdateWithFlag(String pArg0, int pArg1) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public int executeUpdateWithColumnIndexes(String pArg0, int[] pArg1) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * Non supporté.
     */
    public int executeUpdateWithColumnNames(String pArg0, String[] pArg1) throws SQLException {
        throw new Error(decodeString(""));
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#execute(java.lang.String, int)
     */
    public boolean execute(String pSql, int pAutoGeneratedKeys) throws SQLException {
        return executeWithFlag(pSql, pAutoGeneratedKeys);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#execute(java.lang.String, int[])
     */
    public boolean execute(String pSql, int[] pColumnIndexes) throws SQLException {
        return executeWithColumnIndexes(pSql, pColumnIndexes);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#execute(java.lang.String, java.lang.String[])
     */
    public boolean execute(String pSql, String[] pColumnNames) throws SQLException {
        return executeWithColumnNames(pSql, pColumnNames);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#executeUpdate(java.lang.String, int)
     */
    public int executeUpdate(String pSql, int pAutoGeneratedKeys) throws SQLException {
        return executeUpdateWithFlag(pSql, pAutoGeneratedKeys);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#executeUpdate(java.lang.String, int[])
     */
    public int executeUpdate(String pSql, int[] pColumnIndexes) throws SQLException {
        return executeUpdateWithColumnIndexes(pSql, pColumnIndexes);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#executeUpdate(java.lang.String, java.lang.String[])
     */
    public int executeUpdate(String pSql, String[] pColumnNames) throws SQLException {
        return executeUpdateWithColumnNames(pSql, pColumnNames);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.Statement#getMoreResults(int)
     */
    public boolean getMoreResults(int pCurrent) throws SQLException {
        return hasMoreResults(pCurrent);
    }

    /**
     * Décode une chaîne.
     * 
     * @param pString String
     * @return String
     */
    private static String decodeString(String pString) {
        char[] c = pString.toCharArray();
        for (int i = 0, l = c.length; i < l; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 61;
                    break;
            }
            c[i] = (char) (c[i] ^ key);
        }
        return new String(c);
    }
}

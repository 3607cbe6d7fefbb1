/*
 * Answers DatabaseMetaData questions for a FileConnection, mostly with fixed values. Nearly every
 * capability is reported absent, and every size limit is 0 except tables per select, which is 1.
 * The few live answers (read-only state, URL and the connection itself) come from the
 * FileConnection given at construction. The driver's name and version double as the database
 * product's. Methods not overridden here take the superclass's answer.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.base.UnsupportedDatabaseMetaData;
import com.torrorix.jdbc.driver.file.memory.ListResultSet;
import com.torrorix.jdbc.driver.file.metadata.RowSetBase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * What a connection of the file driver tells of itself. The files are local, one a table, read
 * forward only; batch updates are supported, and transactions, joins, unions, subqueries and
 * stored procedures are not. A limit of 0 means none is known.
 */
public class FileMetaData extends UnsupportedDatabaseMetaData {

	/**
	 * Set once by the constructor; isReadOnly, getURL and getConnection read through it rather
	 * than keeping copies of its answers.
	 */
	private FileConnection connection;

	/**
	 * @param connection the connection described
	 */
	public FileMetaData(FileConnection connection) {
		// A null here only fails later, when isReadOnly or getURL is called.
		this.connection = connection;
	}

	public boolean usesLocalFiles() throws SQLException {
		return true;
	}

	public boolean usesLocalFilePerTable() throws SQLException {
		return true;
	}

	/**
	 * No change made through a result set is detected, and the same holds for inserts and deletes,
	 * matching the read-only concurrency reported below.
	 */
	public boolean updatesAreDetected(int type) throws SQLException {
		return false;
	}

	public boolean supportsUnionAll() throws SQLException {
		return false;
	}

	public boolean supportsUnion() throws SQLException {
		return false;
	}

	public boolean supportsTransactions() throws SQLException {
		return false;
	}

	/**
	 * With no transactions, every isolation level passed is refused;
	 * getDefaultTransactionIsolation agrees by reporting TRANSACTION_NONE.
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		return false;
	}

	public boolean supportsTableCorrelationNames() throws SQLException {
		return false;
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		return false;
	}

	public boolean supportsSubqueriesInIns() throws SQLException {
		return false;
	}

	public boolean supportsSubqueriesInExists() throws SQLException {
		return false;
	}

	public boolean supportsSubqueriesInComparisons() throws SQLException {
		return false;
	}

	public boolean supportsStoredProcedures() throws SQLException {
		return false;
	}

	public boolean supportsStatementPooling() throws SQLException {
		return false;
	}

	public boolean supportsSelectForUpdate() throws SQLException {
		return false;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		return false;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		return false;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		return false;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		return false;
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException {
		return false;
	}

	public boolean supportsSavepoints() throws SQLException {
		return false;
	}

	/**
	 * Only TYPE_FORWARD_ONLY is accepted: TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE gives
	 * false.
	 */
	public boolean supportsResultSetType(int type) throws SQLException {
		return type == ResultSet.TYPE_FORWARD_ONLY;
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		return false;
	}

	/**
	 * Both conditions must hold, so (TYPE_FORWARD_ONLY, CONCUR_READ_ONLY) is the one pair that
	 * gives true, while (TYPE_FORWARD_ONLY, CONCUR_UPDATABLE) gives false.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
	}

	public boolean supportsPositionedUpdate() throws SQLException {
		return false;
	}

	public boolean supportsPositionedDelete() throws SQLException {
		return false;
	}

	/**
	 * With one table per select, no join form is offered, whether full, limited or plain outer.
	 */
	public boolean supportsOuterJoins() throws SQLException {
		return false;
	}

	public boolean supportsOrderByUnrelated() throws SQLException {
		return false;
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		return false;
	}

	/**
	 * With no commit or rollback, nothing is promised to stay open across either one, for
	 * statements or cursors.
	 */
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		return false;
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		return false;
	}

	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		return false;
	}

	public boolean supportsNonNullableColumns() throws SQLException {
		return false;
	}

	public boolean supportsNamedParameters() throws SQLException {
		return false;
	}

	public boolean supportsMultipleTransactions() throws SQLException {
		return false;
	}

	public boolean supportsMultipleResultSets() throws SQLException {
		return false;
	}

	public boolean supportsMultipleOpenResults() throws SQLException {
		return false;
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		return false;
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException {
		return false;
	}

	public boolean supportsLimitedOuterJoins() throws SQLException {
		return false;
	}

	public boolean supportsLikeEscapeClause() throws SQLException {
		return false;
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		return false;
	}

	public boolean supportsGroupByUnrelated() throws SQLException {
		return false;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException {
		return false;
	}

	public boolean supportsGroupBy() throws SQLException {
		return false;
	}

	public boolean supportsGetGeneratedKeys() throws SQLException {
		return false;
	}

	public boolean supportsFullOuterJoins() throws SQLException {
		return false;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException {
		return false;
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException {
		return false;
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		return false;
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		return false;
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		return false;
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException {
		return false;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException {
		return false;
	}

	/**
	 * No conversion between any pair of JDBC types is advertised, whatever fromType and toType are
	 * passed.
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		return false;
	}

	public boolean supportsConvert() throws SQLException {
		return false;
	}

	/**
	 * Among the supports methods that ignore their arguments, only this one and
	 * supportsBatchUpdates answer true.
	 */
	public boolean supportsColumnAliasing() throws SQLException {
		return true;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		return false;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		return false;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		return false;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		return false;
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		return false;
	}

	/**
	 * Batches are offered without transactions: FileStatementExecutor.executeBatch runs actions
	 * one by one and stops at the first failure, so the earlier actions of the batch stay done.
	 */
	public boolean supportsBatchUpdates() throws SQLException {
		return true;
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		return false;
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		return false;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		return false;
	}

	public boolean supportsANSI92FullSQL() throws SQLException {
		return false;
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		return false;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	/**
	 * Of the six stores answers, only this one is true: unquoted identifiers are reported as kept
	 * in upper case.
	 */
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		return true;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException {
		return false;
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException {
		return false;
	}

	/**
	 * None of the six answers about own or others' updates, inserts and deletes being visible is
	 * true, for any result set type passed.
	 */
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		return false;
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException {
		return false;
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException {
		return false;
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		return false;
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException {
		return false;
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException {
		return false;
	}

	/**
	 * All four null-ordering answers are false, so callers learn nothing of where NULLs sort.
	 */
	public boolean nullsAreSortedLow() throws SQLException {
		return false;
	}

	public boolean nullsAreSortedHigh() throws SQLException {
		return false;
	}

	public boolean nullsAreSortedAtStart() throws SQLException {
		return false;
	}

	public boolean nullsAreSortedAtEnd() throws SQLException {
		return false;
	}

	public boolean nullPlusNonNullIsNull() throws SQLException {
		return false;
	}

	public boolean locatorsUpdateCopy() throws SQLException {
		return false;
	}

	/**
	 * Asks the connection on each call rather than caching the answer.
	 */
	public boolean isReadOnly() throws SQLException {
		return connection.isReadOnly();
	}

	public boolean isCatalogAtStart() throws SQLException {
		return false;
	}

	public boolean insertsAreDetected(int type) throws SQLException {
		return false;
	}

	/**
	 * The driver's default user name is returned whatever user the connection was opened with; the
	 * connection is not consulted.
	 */
	public String getUserName() throws SQLException {
		return FileDriver.DEFAULT_USER;
	}

	/**
	 * Read from the connection on each call.
	 */
	public String getURL() throws SQLException {
		return connection.getUrl();
	}

	/**
	 * Each call builds a new result set through RowSetBase.create(0); the caller owns it and must
	 * close it, as ShowConnection does.
	 */
	public ResultSet getTypeInfo() throws SQLException {
		return RowSetBase.create(0);
	}

	/**
	 * This method, getSuperTables and getAttributes ignore every argument and return a new
	 * ListResultSet built from two nulls.
	 */
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
		return new ListResultSet(null, null);
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		return new ListResultSet(null, null);
	}

	/**
	 * sqlStateSQL is the DatabaseMetaData constant saying that SQLSTATE values follow the SQL
	 * standard convention.
	 */
	public int getSQLStateType() throws SQLException {
		return sqlStateSQL;
	}

	public int getResultSetHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public int getMaxUserNameLength() throws SQLException {
		return 0;
	}

	/**
	 * The one limit that is not 0: a select reads from a single table, in line with the absence of
	 * joins and subqueries.
	 */
	public int getMaxTablesInSelect() throws SQLException {
		return 1;
	}

	public int getMaxTableNameLength() throws SQLException {
		return 0;
	}

	public int getMaxStatements() throws SQLException {
		return 0;
	}

	public int getMaxStatementLength() throws SQLException {
		return 0;
	}

	public int getMaxSchemaNameLength() throws SQLException {
		return 0;
	}

	public int getMaxRowSize() throws SQLException {
		return 0;
	}

	public int getMaxProcedureNameLength() throws SQLException {
		return 0;
	}

	public int getMaxIndexLength() throws SQLException {
		return 0;
	}

	public int getMaxCursorNameLength() throws SQLException {
		return 0;
	}

	public int getMaxConnections() throws SQLException {
		return 0;
	}

	public int getMaxColumnsInTable() throws SQLException {
		return 0;
	}

	public int getMaxColumnsInSelect() throws SQLException {
		return 0;
	}

	public int getMaxColumnsInOrderBy() throws SQLException {
		return 0;
	}

	public int getMaxColumnsInIndex() throws SQLException {
		return 0;
	}

	public int getMaxColumnsInGroupBy() throws SQLException {
		return 0;
	}

	public int getMaxColumnNameLength() throws SQLException {
		return 0;
	}

	public int getMaxCharLiteralLength() throws SQLException {
		return 0;
	}

	public int getMaxCatalogNameLength() throws SQLException {
		return 0;
	}

	public int getMaxBinaryLiteralLength() throws SQLException {
		return 0;
	}

	public int getJDBCMinorVersion() throws SQLException {
		return 0;
	}

	/**
	 * Together with the minor version of 0, this reports JDBC 3.0.
	 */
	public int getJDBCMajorVersion() throws SQLException {
		return 3;
	}

	/**
	 * A single space is the JDBC way of saying that identifier quoting is not supported, so tools
	 * will not wrap names in quotes.
	 */
	public String getIdentifierQuoteString() throws SQLException {
		return " ";
	}

	/**
	 * Built from the driver's two version constants, so a major of 2 and a minor of 5 would give
	 * "2.5"; getDatabaseProductVersion returns the same text.
	 */
	public String getDriverVersion() throws SQLException {
		return FileDriver.MAJOR_VERSION + "." + FileDriver.MINOR_VERSION;
	}

	/**
	 * The driver's fully qualified class name, which also serves as the product name.
	 */
	public String getDriverName() throws SQLException {
		return FileDriver.class.getName();
	}

	public int getDriverMinorVersion() {
		return FileDriver.MINOR_VERSION;
	}

	public int getDriverMajorVersion() {
		return FileDriver.MAJOR_VERSION;
	}

	/**
	 * TRANSACTION_NONE matches supportsTransactions being false.
	 */
	public int getDefaultTransactionIsolation() throws SQLException {
		return Connection.TRANSACTION_NONE;
	}

	/**
	 * The driver itself stands for the database, so the product version and name repeat the
	 * driver's.
	 */
	public String getDatabaseProductVersion() throws SQLException {
		return getDriverVersion();
	}

	public String getDatabaseProductName() throws SQLException {
		return getDriverName();
	}

	/**
	 * Same constants as getDriverMinorVersion and getDriverMajorVersion, without the string form.
	 */
	public int getDatabaseMinorVersion() throws SQLException {
		return FileDriver.MINOR_VERSION;
	}

	public int getDatabaseMajorVersion() throws SQLException {
		return FileDriver.MAJOR_VERSION;
	}

	/**
	 * Returns the same FileConnection that was passed to the constructor, so callers can cast it
	 * back.
	 */
	public Connection getConnection() throws SQLException {
		return connection;
	}

	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
		return new ListResultSet(null, null);
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		return false;
	}

	public boolean deletesAreDetected(int type) throws SQLException {
		return false;
	}

	/**
	 * With no transactions, neither question about data definition inside one applies, so both
	 * answers are false.
	 */
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		return false;
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		return false;
	}

	/**
	 * Every table is reported as selectable; this class checks no per-table privileges.
	 */
	public boolean allTablesAreSelectable() throws SQLException {
		return true;
	}

	/**
	 * No procedures are callable, consistent with supportsStoredProcedures being false.
	 */
	public boolean allProceduresAreCallable() throws SQLException {
		return false;
	}

}

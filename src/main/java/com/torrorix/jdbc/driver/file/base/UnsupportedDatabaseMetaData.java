/*
 * Gives concrete JDBC metadata classes a base that splits DatabaseMetaData in two. These throw
 * UnsupportedDriverException for any argument: most lookups that return a ResultSet (tables,
 * columns, keys, indexes, procedures, functions, privileges, schemas, catalogs), the vocabulary
 * strings such as function lists and terms, and a few JDBC 4 flags. These are abstract and a
 * concrete subclass must answer them: the remaining supports* flags, all stores*, nulls*,
 * visibility and detection flags, every getMax* limit, version and product identity,
 * getConnection, getTypeInfo, getSuperTypes, getSuperTables and getAttributes. A subclass that
 * reports a capability through an abstract flag still has to override the matching throwing
 * lookup, or callers that trust the flag hit the exception.
 */
package com.torrorix.jdbc.driver.file.base;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * This class implement an adapter.<br>It throws UnsupportedDriverException for the JDBC database
 * meta data methods it does not support.
 * <P>
 */
public abstract class UnsupportedDatabaseMetaData implements DatabaseMetaData {
	//	Missing implementation
	public String getSQLKeywords() throws SQLException {
		// No extra keyword list is produced, not even an empty string, so SQL tools that ask for
		// one get the exception.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getBestRowIdentifier(
		String catalog,
		String schema,
		String table,
		int scope,
		boolean nullable)
		throws SQLException {
		// The scope and nullable arguments are never examined; every combination, with null
		// catalog or schema too, reaches the same throw.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getCatalogs() throws SQLException {
		// Catalog enumeration fails while the supportsCatalogsIn* flags are abstract, so a
		// subclass that answers true there must override this too.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getCatalogSeparator() throws SQLException {
		// No separator is offered, so callers cannot build catalog-qualified names from this
		// metadata.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getCatalogTerm() throws SQLException {
		// Nor is there a term for catalog; getCatalogs, getCatalogSeparator and getCatalogTerm all
		// throw.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getColumnPrivileges(
		String catalog,
		String schema,
		String table,
		String columnNamePattern)
		throws SQLException {
		// Column privileges throw for any pattern, and getTablePrivileges below does the same, so
		// no privilege data is exposed at either level.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getColumns(
		String catalog,
		String schemaPattern,
		String tableNamePattern,
		String columnNamePattern)
		throws SQLException {
		// Column lookup throws for every pattern, null or match-all included; no abstract method
		// in this class supplies column data, so a subclass that exposes columns must override
		// this.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getCrossReference(
		String parentCatalog,
		String parentSchema,
		String parentTable,
		String foreignCatalog,
		String foreignSchema,
		String foreignTable)
		throws SQLException {
		// All six arguments, for both the parent and the foreign side, are ignored.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getExportedKeys(String catalog, String schema, String table)
		throws SQLException {
		// Exported keys, imported keys and primary keys all throw, while
		// supportsIntegrityEnhancementFacility is left abstract for the subclass to answer.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getExtraNameCharacters() throws SQLException {
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getImportedKeys(String catalog, String schema, String table)
		throws SQLException {
		// The foreign keys a table references fail the same way.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getIndexInfo(
		String catalog,
		String schema,
		String table,
		boolean unique,
		boolean approximate)
		throws SQLException {
		// Neither the unique filter nor the approximate flag changes the outcome; index data is
		// never returned.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getNumericFunctions() throws SQLException {
		// The numeric, string, system and time/date function lists each throw rather than return
		// an empty string.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getPrimaryKeys(String catalog, String schema, String table)
		throws SQLException {
		// Primary key columns are not reported, and getBestRowIdentifier and getVersionColumns
		// also throw, so a tool looking for a row key gets nothing from any of the three.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getProcedureColumns(
		String catalog,
		String schemaPattern,
		String procedureNamePattern,
		String columnNamePattern)
		throws SQLException {
		// Procedure parameter columns throw, while supportsStoredProcedures and
		// allProceduresAreCallable stay abstract, so a subclass that answers true for those must
		// also override this lookup.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
		throws SQLException {
		// The procedure listing throws for every pattern, null included.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getProcedureTerm() throws SQLException {
		// No term for procedure is offered.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getSchemas() throws SQLException {
		// This no-argument form does not delegate to the two-argument getSchemas further down;
		// each throws on its own, so overriding one leaves the other failing.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getSchemaTerm() throws SQLException {
		// No term for schema is offered either.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public String getSearchStringEscape() throws SQLException {
		// Without an escape string, callers cannot escape wildcard characters in the pattern
		// arguments of the lookups in this class.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public String getStringFunctions() throws SQLException {
		// The string function names throw like the numeric list.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getSystemFunctions() throws SQLException {
		// The system function names fail the same way.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getTablePrivileges(
		String catalog,
		String schemaPattern,
		String tableNamePattern)
		throws SQLException {
		// Table privileges throw for every catalog and pattern.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getTables(
		String catalog,
		String schemaPattern,
		String tableNamePattern,
		String[] types)
		throws SQLException {
		// The types filter is never read; null, an empty array or any list of table types reaches
		// the same throw.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getTableTypes() throws SQLException {
		// No table type names are listed, so callers cannot learn valid values for the types
		// filter of getTables.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public String getTimeDateFunctions() throws SQLException {
		// The time and date function names are the last of the four throwing function lists.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getUDTs(
		String catalog,
		String schemaPattern,
		String typeNamePattern,
		int[] types)
		throws SQLException {
		// The array of type codes is ignored like every other argument.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public ResultSet getVersionColumns(String catalog, String schema, String table)
		throws SQLException {
		// Columns that change automatically when a row is updated are not reported.
		throw new UnsupportedDriverException();
	}

	// JDBC 4.x methods, unsupported

	//	Missing implementation
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		// No RowIdLifetime constant is returned, not even ROWID_UNSUPPORTED; the call fails
		// instead.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getSchemas(String catalog, String schemaPattern)
		throws SQLException {
		// The two-argument schema lookup is independent of the no-argument form above, and both
		// throw.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		// Unlike the supports* flags left abstract, this JDBC 4 flag throws instead of returning
		// false.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		// This is another JDBC 4 flag that throws rather than giving a true or false answer.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getClientInfoProperties() throws SQLException {
		// No client info property list is published, in line with UnsupportedConnection, where
		// getClientInfo also throws.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
		throws SQLException {
		// The function listing throws for every pattern, and getFunctionColumns next does too.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getFunctionColumns(
		String catalog,
		String schemaPattern,
		String functionNamePattern,
		String columnNamePattern)
		throws SQLException {
		// Function parameter and result columns are not described for any pattern.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public ResultSet getPseudoColumns(
		String catalog,
		String schemaPattern,
		String tableNamePattern,
		String columnNamePattern)
		throws SQLException {
		// Pseudo columns are not listed; any pattern, null included, throws.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public boolean generatedKeyAlwaysReturned() throws SQLException {
		// supportsGetGeneratedKeys is abstract, but this related JDBC 4 flag throws, so the
		// subclass answers one and not the other.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// unwrap never returns this object, even when iface is DatabaseMetaData itself.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// isWrapperFor throws instead of answering false, so probing for a wrapped interface
		// always fails.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public abstract boolean usesLocalFiles()
		throws SQLException;

	//	Missing implementation
	public abstract boolean usesLocalFilePerTable()
		throws SQLException;

	//	Missing implementation
	public abstract boolean updatesAreDetected(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsUnionAll()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsUnion()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsTransactions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsTransactionIsolationLevel(int level)
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsTableCorrelationNames()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSubqueriesInQuantifieds()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSubqueriesInIns()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSubqueriesInExists()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSubqueriesInComparisons()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsStoredProcedures()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsStatementPooling()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSelectForUpdate()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSchemasInTableDefinitions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSchemasInProcedureCalls()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSchemasInPrivilegeDefinitions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSchemasInIndexDefinitions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSchemasInDataManipulation()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsSavepoints()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsResultSetType(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsResultSetHoldability(int holdability)
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsResultSetConcurrency(
		int type,
		int concurrency)
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsPositionedUpdate()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsPositionedDelete()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsOuterJoins()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsOrderByUnrelated()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsOpenStatementsAcrossRollback()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsOpenStatementsAcrossCommit()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsOpenCursorsAcrossRollback()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsOpenCursorsAcrossCommit()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsNonNullableColumns()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsNamedParameters()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsMultipleTransactions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsMultipleResultSets()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsMultipleOpenResults()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsMixedCaseQuotedIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsMixedCaseIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsMinimumSQLGrammar()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsLimitedOuterJoins()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsLikeEscapeClause()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsIntegrityEnhancementFacility()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsGroupByUnrelated()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsGroupByBeyondSelect()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsGroupBy()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsGetGeneratedKeys()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsFullOuterJoins()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsExtendedSQLGrammar()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsExpressionsInOrderBy()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsDifferentTableCorrelationNames()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsDataManipulationTransactionsOnly()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsDataDefinitionAndDataManipulationTransactions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCorrelatedSubqueries()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCoreSQLGrammar()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsConvert(
		int fromType,
		int toType)
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsConvert()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsColumnAliasing()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCatalogsInTableDefinitions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCatalogsInProcedureCalls()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCatalogsInPrivilegeDefinitions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCatalogsInIndexDefinitions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsCatalogsInDataManipulation()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsBatchUpdates()
		throws SQLException;

	//	Missing implementation
  public abstract boolean supportsAlterTableWithDropColumn()
    throws SQLException;

	//	Missing implementation
  public abstract boolean supportsAlterTableWithAddColumn()
    throws SQLException;

	//	Missing implementation
	public abstract boolean supportsANSI92IntermediateSQL()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsANSI92FullSQL()
		throws SQLException;

	//	Missing implementation
	public abstract boolean supportsANSI92EntryLevelSQL()
		throws SQLException;

	//	Missing implementation
	public abstract boolean storesUpperCaseQuotedIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean storesUpperCaseIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean storesMixedCaseQuotedIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean storesMixedCaseIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean storesLowerCaseQuotedIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean storesLowerCaseIdentifiers()
		throws SQLException;

	//	Missing implementation
	public abstract boolean ownUpdatesAreVisible(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean ownInsertsAreVisible(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean ownDeletesAreVisible(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean othersUpdatesAreVisible(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean othersInsertsAreVisible(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean othersDeletesAreVisible(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean nullsAreSortedLow()
		throws SQLException;

	//	Missing implementation
	public abstract boolean nullsAreSortedHigh()
		throws SQLException;

	//	Missing implementation
	public abstract boolean nullsAreSortedAtStart()
		throws SQLException;

	//	Missing implementation
	public abstract boolean nullsAreSortedAtEnd()
		throws SQLException;

	//	Missing implementation
	public abstract boolean nullPlusNonNullIsNull()
		throws SQLException;

	//	Missing implementation
	public abstract boolean locatorsUpdateCopy()
		throws SQLException;

	//	Missing implementation
	public abstract boolean isReadOnly()
		throws SQLException;

	//	Missing implementation
	public abstract boolean isCatalogAtStart()
		throws SQLException;

	//	Missing implementation
	public abstract boolean insertsAreDetected(int type)
		throws SQLException;

	//	Missing implementation
	public abstract String getUserName()
		throws SQLException;

	//	Missing implementation
	public abstract String getURL()
		throws SQLException;

	//	Missing implementation
	public abstract ResultSet getTypeInfo()
		throws SQLException;

	//	Missing implementation
	public abstract ResultSet getSuperTypes(
		String catalog,
		String schemaPattern,
		String typeNamePattern)
		throws SQLException;

	//	Missing implementation
	public abstract ResultSet getSuperTables(
		String catalog,
		String schemaPattern,
		String tableNamePattern)
		throws SQLException;

	//	Missing implementation
	public abstract int getSQLStateType()
		throws SQLException;

	//	Missing implementation
	public abstract int getResultSetHoldability()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxUserNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxTablesInSelect()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxTableNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxStatements()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxStatementLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxSchemaNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxRowSize()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxProcedureNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxIndexLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxCursorNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxConnections()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxColumnsInTable()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxColumnsInSelect()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxColumnsInOrderBy()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxColumnsInIndex()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxColumnsInGroupBy()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxColumnNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxCharLiteralLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxCatalogNameLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getMaxBinaryLiteralLength()
		throws SQLException;

	//	Missing implementation
	public abstract int getJDBCMinorVersion()
		throws SQLException;

	//	Missing implementation
	public abstract int getJDBCMajorVersion()
		throws SQLException;

	//	Missing implementation
	public abstract String getIdentifierQuoteString()
		throws SQLException;

	//	Missing implementation
	public abstract String getDriverVersion()
		throws SQLException;

	//	Missing implementation
	public abstract String getDriverName()
		throws SQLException;

	//	Missing implementation
	public abstract int getDriverMinorVersion();

	//	Missing implementation
	public abstract int getDriverMajorVersion();

	//	Missing implementation
	public abstract int getDefaultTransactionIsolation()
		throws SQLException;

	//	Missing implementation
	public abstract String getDatabaseProductVersion()
		throws SQLException;

	//	Missing implementation
	public abstract String getDatabaseProductName()
		throws SQLException;

	//	Missing implementation
	public abstract int getDatabaseMinorVersion()
		throws SQLException;

	//	Missing implementation
	public abstract int getDatabaseMajorVersion()
		throws SQLException;

	//	Missing implementation
	public abstract Connection getConnection()
		throws SQLException;

	//	Missing implementation
  public abstract ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern)
    throws SQLException;

	//	Missing implementation
	public abstract boolean doesMaxRowSizeIncludeBlobs()
		throws SQLException;

	//	Missing implementation
	public abstract boolean deletesAreDetected(int type)
		throws SQLException;

	//	Missing implementation
	public abstract boolean dataDefinitionIgnoredInTransactions()
		throws SQLException;

	//	Missing implementation
	public abstract boolean dataDefinitionCausesTransactionCommit()
		throws SQLException;

	//	Missing implementation
	public abstract boolean allTablesAreSelectable()
		throws SQLException;

	//	Missing implementation
	public abstract boolean allProceduresAreCallable()
		throws SQLException;
} // UnsupportedDatabaseMetaData

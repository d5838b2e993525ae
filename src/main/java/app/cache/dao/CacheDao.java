/*
 * Declares no methods; CacheDaoImpl implements it and holds all the statements.
 */
package app.cache.dao;

public interface    CacheDao {
}

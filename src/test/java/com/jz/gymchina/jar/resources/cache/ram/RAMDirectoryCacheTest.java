/*
 * Checks RAMDirectoryCache against live gym_directory rows through one static Spring context
 * shared by every test. Before each test the table is reset to a fixed tree and the cache is
 * refreshed. The tree is gym → swim → kids, plus a deleted child of gym and a second tree pool →
 * baby.
 */
package com.jz.gymchina.jar.resources.cache.ram;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jz.gymchina.jar.resources.common.GymchinaThreadPool;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

class RAMDirectoryCacheTest {
    private static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.jz.gymchina.jar.resources");
    private final JdbcTemplate jdbcTemplate = context.getBean("resourcesJdbcTemplate", JdbcTemplate.class);
    private final RAMDirectoryCache cache = context.getBean(RAMDirectoryCache.class);

    @BeforeEach
    void loadTree() {
        // Clearing and reloading the table, then calling refreshCacheInfo, makes each test start
        // from the same cache state whatever earlier tests changed.
        jdbcTemplate.update("delete from gym_directory");
        jdbcTemplate.update("insert into gym_directory values ('gym', null, 'online'), ('swim', 'gym', 'online'),"
                + " ('kids', 'swim', 'online'), ('old', 'gym', 'delete'), ('pool', ' ', 'online'), ('baby', 'pool', 'online')");
        cache.refreshCacheInfo();
    }

    @Test
    void cacheAnswersPosteritiesAncestorsAndRoot() {
        // 'old' is excluded because its status is delete, and descendants are listed with swim
        // before kids.
        assertEquals(List.of("swim", "kids"), cache.getPosterities("gym"));
        // Ancestors run from the nearest parent upward.
        assertEquals(List.of("swim", "gym"), cache.getAncestors("kids"));
        assertEquals("gym", cache.getRoot("kids"));
        // pool's parent is a single space, and the test expects such a blank parent to make pool a
        // root.
        assertEquals("pool", cache.getRoot("baby"));
        // An unknown id gives empty lists and is its own root.
        assertEquals(List.of(), cache.getPosterities("nope"));
        assertEquals(List.of(), cache.getAncestors("nope"));
        assertEquals("nope", cache.getRoot("nope"));
    }

    @Test
    void syncRefreshCacheInfoPicksUpTableChange() throws InterruptedException {
        // The row is inserted without a refresh. The loop then requests 200 refreshes, one every
        // 100 iterations, and checks that reads of gym stay unchanged throughout.
        jdbcTemplate.update("insert into gym_directory values ('dive', 'pool', 'online')");
        for (int i = 0; i < 20000; i++) {
            if (i % 100 == 0) {
                cache.syncRefreshCacheInfo();
            }
            assertEquals(List.of("swim", "kids"), cache.getPosterities("gym"));
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) GymchinaThreadPool.defaultThreadPool;
        // Polls until the pool's completed-task count reaches its submitted count, so the
        // refreshes requested above have run before the final check.
        while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
            Thread.sleep(10);
        }
        assertEquals(List.of("baby", "dive"), cache.getPosterities("pool"));
    }

    @Test
    void refreshWithNoOnlineDirectoryEmptiesCache() {
        jdbcTemplate.update("update gym_directory set status = 'delete'");
        cache.refreshCacheInfo();
        assertEquals(List.of(), cache.getPosterities("gym"));
        // With no online rows, kids resolves to itself as root, just like an unknown id.
        assertEquals("kids", cache.getRoot("kids"));
    }
}

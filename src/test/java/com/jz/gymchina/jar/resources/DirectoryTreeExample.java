/*
 * Starts a Spring context over the resources package and inserts each argument as a gym_directory
 * row. It then prints the cache's root, ancestors and posterities for each inserted id. The
 * finally block shuts the shared default thread pool even if startup or an insert throws.
 */
package com.jz.gymchina.jar.resources;

import com.jz.gymchina.jar.resources.cache.ram.RAMDirectoryCache;
import com.jz.gymchina.jar.resources.common.GymchinaThreadPool;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** Example: args are directories as id:parentId:status. */
public class DirectoryTreeExample {
    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.jz.gymchina.jar.resources")) {
            JdbcTemplate jdbcTemplate = context.getBean("resourcesJdbcTemplate", JdbcTemplate.class);
            for (String arg : args) {
                // The -1 limit keeps trailing empty fields, so "a:b:" still yields three values
                // ("a", "b", "") for the three columns instead of two.
                jdbcTemplate.update("insert into gym_directory values (?, ?, ?)", (Object[]) arg.split(":", -1));
            }
            RAMDirectoryCache cache = context.getBean(RAMDirectoryCache.class);
            for (String arg : args) {
                // The id is the text before the first colon.
                String id = arg.split(":")[0];
                System.out.println(id + " root=" + cache.getRoot(id) + " ancestors=" + cache.getAncestors(id) + " posterities=" + cache.getPosterities(id));
            }
        } finally {
            GymchinaThreadPool.defaultThreadPool.shutdown();
        }
    }
}

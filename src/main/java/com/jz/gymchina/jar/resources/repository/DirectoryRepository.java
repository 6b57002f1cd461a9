/*
 * Fetches gym_directory rows whose status equals the given string, mapped to GymDirectory pojos,
 * through the resourcesCtx inherited from ResourceBaseRepository.
 */
package com.jz.gymchina.jar.resources.repository;

import static com.jz.jooq.gymchina.resources.Tables.GYM_DIRECTORY;

import com.jz.jooq.gymchina.resources.tables.pojos.GymDirectory;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DirectoryRepository extends ResourceBaseRepository {
    public List<GymDirectory> getDirectoriesByStatus(String status) {
        // When no row matches, jOOQ's fetchInto returns an empty list.
        return resourcesCtx.selectFrom(GYM_DIRECTORY).where(GYM_DIRECTORY.STATUS.eq(status)).fetchInto(GymDirectory.class);
    }
}

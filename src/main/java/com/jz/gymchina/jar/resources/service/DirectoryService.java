/*
 * Returns the online directories by asking the repository for rows whose status matches the online
 * constant of ResourceEnum.
 */
package com.jz.gymchina.jar.resources.service;

import com.jz.gymchina.jar.resources.enums.ResourceEnum;
import com.jz.gymchina.jar.resources.repository.DirectoryRepository;
import com.jz.jooq.gymchina.resources.tables.pojos.GymDirectory;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DirectoryService {
    @Autowired
    private DirectoryRepository directoryRepository;

    public List<GymDirectory> getOnlineDirectories() {
        // name() yields the constant's identifier, "online", which is the status text the tests
        // store in the table.
        return directoryRepository.getDirectoriesByStatus(ResourceEnum.online.name());
    }
}

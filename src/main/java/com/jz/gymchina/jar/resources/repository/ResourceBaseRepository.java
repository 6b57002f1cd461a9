/*
 * A package-private base class that gives repositories in this package a shared logger, plus the
 * resources database's jOOQ context and Spring JDBC templates. Each is injected by bean qualifier.
 */
package com.jz.gymchina.jar.resources.repository;

import org.jooq.DSLContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

class ResourceBaseRepository {
    final static Logger logger = LoggerFactory.getLogger (ResourceBaseRepository.class);

    @Lazy
    @Autowired
    @Qualifier("resourcesCtx")
    DSLContext resourcesCtx;
    @Lazy
    @Autowired
    @Qualifier("resourcesJdbcTemplate")
    JdbcTemplate resourcesJdbcTemplate;
    @Lazy
    @Autowired
    @Qualifier("resourcesNamedParameterJdbcTemplate")
    NamedParameterJdbcTemplate resourcesNamedParameterJdbcTemplate;
}

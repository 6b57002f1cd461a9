/*
 * Builds the beans for reaching the resources database, with settings read from
 * resources.properties. It makes one DriverManagerDataSource from the url, user and password
 * properties. A jOOQ DSLContext and two Spring JDBC templates then each wrap a DataSource taken by
 * type. The url field is read twice: once to connect and once to choose the jOOQ SQL dialect.
 */
package com.jz.gymchina.jar.resources.config;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.jooq.tools.jdbc.JDBCUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

@Configuration
@PropertySource("classpath:resources.properties")
public class ResourcesDataSourceConfig {
    @Value("${resources.jdbc.url}")
    private String url;

    @Bean
    public DataSource resourcesDataSource(@Value("${resources.jdbc.user}") String user,
            @Value("${resources.jdbc.password}") String password) {
        // DriverManagerDataSource opens a fresh JDBC connection on each request rather than
        // pooling them.
        return new DriverManagerDataSource(url, user, password);
    }

    @Bean
    public DSLContext resourcesCtx(DataSource dataSource) {
        // The dialect is inferred from the JDBC url, so a url such as jdbc:mysql:... gives the
        // MySQL dialect.
        return DSL.using(dataSource, JDBCUtils.dialect(url));
    }

    @Bean
    public JdbcTemplate resourcesJdbcTemplate(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }

    @Bean
    public NamedParameterJdbcTemplate resourcesNamedParameterJdbcTemplate(DataSource dataSource) {
        return new NamedParameterJdbcTemplate(dataSource);
    }
}

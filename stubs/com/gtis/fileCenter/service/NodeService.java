/*
 * Stand-in for the file center's node service (com.gtis.fileCenter.service.NodeService): reads the
 * node table (filenode) that pretreatment fills through the filenode SQL map.
 */
package com.gtis.fileCenter.service;

import com.gtis.fileCenter.ex.NodeNotFoundException;
import com.gtis.fileCenter.model.Node;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class NodeService {

    private static final RowMapper<Node> NODE_MAPPER = new RowMapper<Node>() {
        public Node mapRow(ResultSet rs, int rowNum) throws SQLException {
            Node node = new Node();
            node.setId(rs.getInt("id"));
            node.setName(rs.getString("name"));
            return node;
        }
    };

    private JdbcTemplate jdbcTemplate;

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * The node of that name and type (0 folder, 1 file); the latest one when it was registered again.
     */
    public Node getNodeByType(String name, int type) {
        List<Node> nodes = jdbcTemplate.query("select id, name from filenode where name = ? and node_type = ? order by id desc",
                NODE_MAPPER, name, type);
        if (nodes.isEmpty()) {
            throw new NodeNotFoundException(name);
        }
        return nodes.get(0);
    }

    public List<Node> getChildNodes(Integer id) {
        return jdbcTemplate.query("select id, name from filenode where parent_id = ? order by id", NODE_MAPPER, id);
    }
}

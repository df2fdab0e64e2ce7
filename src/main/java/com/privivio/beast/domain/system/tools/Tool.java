/*
 * A tool listed in a Section, with id and name.
 */
package com.privivio.beast.domain.system.tools;

public class Tool {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

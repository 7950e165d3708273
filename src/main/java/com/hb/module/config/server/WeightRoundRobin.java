/*
 * Picks servers in turn by weight, using their scale values, with an interleaved weighted round
 * robin. init copies the list and works out the maximum weight and the GCD of the weights. After
 * that, each getServer call moves the index on and lowers the current weight threshold by the GCD
 * each time the index wraps to 0. Servers are returned in proportion to their scale.
 */
package com.hb.module.config.server;

import com.hb.module.config.entity.ServerGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 按权重获取服务地址
 */

public class WeightRoundRobin {

    private int serverCount;
    private int maxWeight;
    private int gcdWeight;

    private int currentIndex;
    private int currentWeight;
    private List<ServerGroup> servers;

    private static WeightRoundRobin INSTANCE;

    public WeightRoundRobin() {
        currentIndex = -1;
        currentWeight = 0;
        servers = new ArrayList<>();
    }

    public static WeightRoundRobin getInstance() {
        if (INSTANCE == null) {
            synchronized (WeightRoundRobin.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WeightRoundRobin();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Requires a prior init with a non-empty list, since serverCount is the modulus. Example with
     * scales 4 and 2 (max 4, gcd 2): the calls return server 0, server 0, server 1, and then the
     * cycle repeats.
     */
    public ServerGroup getServer() {
        ServerGroup server = null;
        while (true) {
            currentIndex = (currentIndex + 1) % serverCount;
            if (currentIndex == 0) {
                currentWeight = currentWeight - gcdWeight;
                if (currentWeight <= 0) {
                    currentWeight = maxWeight;
                    // This path is reached only when every scale is 0 or below, and then no server
                    // can ever qualify.
                    if (currentWeight == 0)
                        return null;
                }
            }

            if (servers.get(currentIndex).getScale() >= currentWeight) {
                server = servers.get(currentIndex);
                break;
            }
        }
        return server;
    }

    /**
     * 二数之间的大公约数
     */
    public int greaterCommonDivisor(int a, int b) {
        if (a % b == 0) {
            return b;
        } else {
            return greaterCommonDivisor(b, a % b);
        }
    }

    /**
     * 公约数
     */
    public int greatestCommonDivisor(List<ServerGroup> servers) {
        // With a single server the loop never runs and the result is 0. The threshold then stays
        // at maxWeight, so that one server is returned on every call.
        int totalSize = servers.size();
        int gcd = 0;
        for (int i = 0; i < totalSize - 1; i++) {
            if (i == 0) {
                gcd = greaterCommonDivisor(servers.get(i).getScale(), servers.get(i + 1).getScale());
            } else {
                gcd = greaterCommonDivisor(gcd, servers.get(i + 1).getScale());
            }
        }
        return gcd;
    }

    /**
     * 获取列表中的最大权重
     */
    public int greatestWeight(List<ServerGroup> servers) {
        int weight = 0;
        for (ServerGroup server : servers) {
            if (weight < server.getScale()) {
                weight = server.getScale();
            }
        }
        return weight;
    }

    /**
     * Resets the position so that the first getServer call starts from index 0 at maxWeight.
     */
    public void init(ArrayList<ServerGroup> serverList) {
        servers.clear();
        servers.addAll(serverList);
        currentIndex = -1;
        currentWeight = 0;
        maxWeight = greatestWeight(servers);
        gcdWeight = greatestCommonDivisor(servers);
        serverCount = servers.size();
    }

    public boolean isRoundRobin() {
        return servers.size() > 1;
    }

    public void reset() {
        servers.clear();
        currentIndex = -1;
        currentWeight = 0;
    }
}

package com.netflix.mediaclient.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds forward and reverse dependency links, keyed by the agent's own name.
 */
final class AgentDependencyGraph {
  private Map<String, Agent> agentsByName = new HashMap<>();
  private Map<String, List<Agent>> dependentsByName = new HashMap<>();
  private List<Agent> agentsToInitOnError = new ArrayList<>();
  /**
   * Scratch state for one checkCycles walk. It is cleared after each walk.
   */
  private List<Agent> visited = new ArrayList<>();

  /**
   * Validates and links the Service Agent dependencies.
   *
   * @param serviceAgentSet set of service agents, associated with the service provider.
   * @param agentsToInitOnError optional set of service agents that should be initiated only if one
   *     of the other service agents fails to initiate.
   * @throws IllegalArgumentException If the service agent list is null or a declared dependency
   *     is not found.
   */
  AgentDependencyGraph(Agent[] serviceAgentSet, Agent[] agentsToInitOnError) {
    // An empty array passes this check, but rootAgents later throws for it.
    if (serviceAgentSet == null) {
      throw new IllegalArgumentException(
          "validateDependencies: agents list can not be null!");
    }

    for (Agent agent : serviceAgentSet) {
      // Agents with the same name overwrite each other, and the last one wins.
      this.agentsByName.put(agent.AuthFailureError(), agent);
    }

    if (agentsToInitOnError != null) {
      for (int i = 0, length = agentsToInitOnError.length; i < length; i++) {
        this.agentsToInitOnError.add(agentsToInitOnError[i]);
      }
    }
    // Needs agentsByName complete first. Dependencies resolve only among serviceAgentSet, never
    // among init-on-error agents.
    linkDependencies(serviceAgentSet);
  }

  private void linkDependencies(Agent[] serviceAgentSet) {
    for (Agent dependentAgent : serviceAgentSet) {

      String[] dependencies = dependentAgent.getDependencies();

      if (dependencies != null) {
        for (String serviceName : dependencies) {
          Agent dependOnAgent = agentsByName.get(serviceName);

          if (dependOnAgent == null) {
            throw new IllegalArgumentException("Service agent " + serviceName + " is not found!");
          }

          // Reverse edge. B declaring ["A"] yields dependentsByName {"A": [B]}. A repeated
          // declaration adds B twice.
          List<Agent> dependentOnAgent =
              dependentsByName.get(dependOnAgent.AuthFailureError());
          if (dependentOnAgent == null) {
            dependentOnAgent = new ArrayList<Agent>();
            dependentsByName.put(dependOnAgent.AuthFailureError(), dependentOnAgent);
          }

          dependentOnAgent.add(dependentAgent);

          String dependentAgentName = dependentAgent.AuthFailureError();

          String dependOnServiceName = dependOnAgent.AuthFailureError();

        }
      }
    }
  }

  /**
   * Checks if the "agents to init on error" also has dependencies. Throws {@link
   * IllegalArgumentException} if that's the case.
   */
  final void checkInitOnErrorAgents() {
    if (agentsToInitOnError != null) {
      /*
       * iterate through agents to init on error, and make sure that
       * they do not have any dependencies.
       */
      for (Agent agent : agentsToInitOnError) {

        // Init-on-error agents are started directly from the failure path, with no dependency
        // tracking, so they may declare none.
        if (agent.getDependencies() != null && agent.getDependencies().length > 0) {
          throw new IllegalArgumentException(
              "ServiceProviderImpl:init:: agentsToInitOnError can not have any dependencies!");
        }
      }
    }
  }

  /** Checks agents for circular dependencies. */
  final void checkCircularDependencies() {
    Collection<Agent> agents = agentsByName.values();
    for (Agent a : agents) {
      String fromItem = a.AuthFailureError();
      if ((a.getDependencies() != null && a.getDependencies().length > 0)) {
        for (String item : a.getDependencies()) {
          // The self-check ignores case, but map lookups by name are case-sensitive.
          if (fromItem.equalsIgnoreCase(item)) {
            throw new IllegalArgumentException("Agent can not be dependent on itself!");
          } else {
            Agent dependent = agentsByName.get(item);
            if (item == null) {
              throw new IllegalArgumentException(
                  "Check dependency list for service agent "
                      + a.AuthFailureError()
                      + ". It declares dependency on "
                      + item
                      + " and that service agent is not in service provider map!");
            }
            checkCycles(fromItem, dependent);
            // Reset so the next walk starts with nothing marked.
            visited.clear();
          }
        }
      }
    }
  }

  /**
   * Checks the service dependencies for possible circular references.
   *
   * @param dependentServiceName name of the agent whose dependencies are being checked
   * @param dependOnAgent agent that the named agent depends on, directly or indirectly
   */
  private void checkCycles(final String dependentServiceName, Agent dependOnAgent) {
    // Marked before descending and unmarked after. Any agent reached again while still on the
    // current path throws.
    visited.add(dependOnAgent);

    if (dependOnAgent.getDependencies() == null) {
      return;
    }

    for (String item : dependOnAgent.getDependencies()) {
      // Example: A declares B and B declares A, so this walk from A throws.
      if (dependentServiceName.equalsIgnoreCase(item)) {
        throw new IllegalArgumentException(
            String.format(
                "Agents %s and %s has direct circular dependency! Fix it!",
                dependentServiceName, dependOnAgent.AuthFailureError()));
      } else {
        Agent curr = agentsByName.get(item);
        if (item == null) {
          throw new IllegalArgumentException(
              "Check dependency list for service agent "
                  + dependOnAgent.AuthFailureError()
                  + ". It declares dependency on "
                  + item
                  + " and that service agent is not in service provider map!");
        }

        if (visited.contains(curr)) {
          throw new IllegalArgumentException(
              "You have circular dependency between "
                  + curr.AuthFailureError()
                  + " and "
                  + dependOnAgent.AuthFailureError());
        }
        checkCycles(dependentServiceName, curr);
        visited.remove(curr);
      }
    }
  }

  /** @return agents without dependencies that are not agents to init on error */
  public final List<Agent> rootAgents() {
    // Roots are agents with no dependencies that are not init-on-error agents. These are the only
    // ones JSONException() starts directly.
    List<Agent> rootAgents = new ArrayList<>();
    for (Agent agent : agentsByName.values()) {
      if ((agentsToInitOnError != null
              && agentsToInitOnError.contains(agent)) //if root agent is in init on error, skip it
          || (agent.getDependencies() != null
              && agent.getDependencies().length > 0)) { //if root agent has dependencies, skip it
        continue;
      }

      rootAgents.add(agent);
    }

    if (rootAgents.size() > 0) {
      return rootAgents;
    } else {
      throw new IllegalArgumentException(
          "All service agents had dependencies! Check your configuration!");
    }
  }

  final Agent[] dependentsOf(String name) {
    Agent[] result;
    // Never returns null. An unknown or null name gives an empty array, which the listener treats
    // as having no dependents.
    if (name == null) {
      result = new NetworkError[0];
    } else {
      List<Agent> dependents = dependentsByName.get(name);
      result =
          dependents == null
              ? new NetworkError[0]
              : dependents.toArray(new Agent[dependents.size()]);
    }
    return result;
  }

  final Agent[] agentsToInitOnError() {
    Agent[] result;
    if (agentsToInitOnError == null) {
      result = new NetworkError[0];
    } else {
      result = agentsToInitOnError.toArray(new Agent[agentsToInitOnError.size()]);
    }
    return result;
  }

  final boolean allReady() {
    // An empty map counts as ready.
    for (Agent agent : agentsByName.values()) {
      if (!agent.Request()) {
        return false;
      }
    }
    return true;
  }
}

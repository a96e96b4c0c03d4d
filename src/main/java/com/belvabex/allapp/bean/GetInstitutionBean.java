/*
 * Carries one institution's data through getters and setters over eight fields, with no other
 * logic. ProjectFinancingChooseMechanismAdapter binds its name, nature, type, domain and level
 * strings into each row and passes the whole bean to its listener when the introduce or confirm
 * button is clicked. No equals or hashCode is defined, and the adapter tracks expanded rows in an
 * identity set, so a row's open state belongs to the object instance: a new bean for the same
 * institution starts collapsed.
 */
package com.belvabex.allapp.bean;

public class GetInstitutionBean {

    private String email;
    private int id;
    private String institutionIntroduce;
    private String institutionName;
    private String institutionNatureName;
    private String institutionTypeName;
    private String investDomainName;
    private String investLevelName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstitutionIntroduce() {
        return institutionIntroduce;
    }

    public void setInstitutionIntroduce(String institutionIntroduce) {
        this.institutionIntroduce = institutionIntroduce;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionNatureName() {
        return institutionNatureName;
    }

    public void setInstitutionNatureName(String institutionNatureName) {
        this.institutionNatureName = institutionNatureName;
    }

    public String getInstitutionTypeName() {
        return institutionTypeName;
    }

    public void setInstitutionTypeName(String institutionTypeName) {
        this.institutionTypeName = institutionTypeName;
    }

    public String getInvestDomainName() {
        return investDomainName;
    }

    public void setInvestDomainName(String investDomainName) {
        this.investDomainName = investDomainName;
    }

    public String getInvestLevelName() {
        return investLevelName;
    }

    public void setInvestLevelName(String investLevelName) {
        this.investLevelName = investLevelName;
    }
}
